/*
 * Drives the roll-call sign-in screen: it posts roll-call requests through OkGo and passes parsed
 * results, or the server's error message, to the SignInQrCodeView held in mView. The requests
 * cover creating a roll-call record, listing its classes, fetching the data behind a class QR
 * code, listing signed-in members and ending the record; the record, class and check-in ids they
 * need come from the caller. Between start and stop or detach the presenter observes MessageEvent
 * and asks the view to refresh its member list when a message from the roll-call conversation
 * arrives. The conversation and the findMemberListEnable flag are the only state kept across
 * calls.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.im.presentation.event.MessageEvent;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.AddRollCallBean;
import cn.zenmedor.ipad.modules.school.entity.RollCallClassBean;
import cn.zenmedor.ipad.modules.school.entity.RollCallDetail;
import cn.zenmedor.ipad.modules.school.viewfeatures.SignInQrCodeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SignInQrCodePresenter extends BasePresenter<SignInQrCodeView> implements Observer {

    /**
     * Lets only one member-list request run at a time: it is cleared when that request starts and
     * set again in both its success and error callbacks, so calls made while a request is pending
     * are dropped, not queued.
     */
    private boolean findMemberListEnable = true;
    /**
     * The one-to-one conversation with peer "rollCallOfficer", fetched once in the constructor;
     * update compares incoming messages against its peer and type, and readMessages marks it read
     * on detach.
     */
    private TIMConversation conversation;

    public SignInQrCodePresenter(@NonNull SignInQrCodeView view) {
        super(view);

        conversation = TIMManager
                .getInstance()
                .getConversation(TIMConversationType.C2C, "rollCallOfficer");
    }

    public void start() {
        // Registering makes update receive MessageEvent notifications; stop and detach both
        // deregister, and java.util.Observable ignores removing an observer that is not
        // registered, so calling both is fine.
        MessageEvent.getInstance().addObserver(this);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * 新增点名记录
     *
     * @param status
     */
    public void addRollCall(int status) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // The state parameter is sent only for status 2: addRollCall(2) posts memberId and
        // state=2, while addRollCall(1) or any other value posts memberId alone.
        if (status == 2) {
            httpParams.put("state", status);
        }
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_ROLL_CALL_RECORD))
                .tag(this)
                .params(httpParams))
                .execute(new JsonCallback<DataResponse<AddRollCallBean>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<AddRollCallBean>> response) {
                        DataResponse<AddRollCallBean> body = response.body();
                        // Here and in the other requests a body counts as successful only when
                        // result equals "success"; otherwise its message goes to errorData with
                        // isLoadMore false.
                        if ("success".equals(body.result)) {

                            mView.showAddRollCallResult(body);

                        } else {
                            mView.errorData(body.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<AddRollCallBean>> response) {
                        // Network or parse failures run the base presenter's error helper before
                        // the callback's default onError.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }


    /**
     * 结束点名
     *
     * @param orgRollcallRecordId
     */
    public void endRollCall(int orgRollcallRecordId) {
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.END_ORG_ROLL_CALL_RECORD))
                .tag(this)
                .params("orgRollcallRecordId", orgRollcallRecordId))
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {

                    }
                });
    }

    /**
     * 班级列表
     */
    public void findRollCallClassList(int orgRollcallRecordId) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("orgRollcallRecordId", orgRollcallRecordId);

        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS_LIST_FOR_ROLL_CALL))
                .tag(this)
                .params(httpParams))
                .execute(new JsonCallback<DataResponse<List<RollCallClassBean>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<RollCallClassBean>>> response) {
                        DataResponse<List<RollCallClassBean>> body = response.body();
                        if ("success".equals(body.result)) {
                            // The record id the caller passed is handed back along with the class
                            // list.
                            mView.showRollCallClassList(orgRollcallRecordId, body.root);
                        } else {
                            mView.errorData(body.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<RollCallClassBean>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * 生成二维码
     *
     * @param classId
     * @param orgRollcallRecordId
     */
    public void findCheckAttendanceThird(int classId, int orgRollcallRecordId) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("classId", classId);
        httpParams.put("orgRollcallRecordId", orgRollcallRecordId);

        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CHECK_ATTENDANCE_THIRD))
                .tag(this)
                .params(httpParams))
                .execute(new JsonCallback<DataResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<JSONObject>> response) {
                        DataResponse<JSONObject> body = response.body();
                        if ("success".equals(body.result)) {

                            JSONObject data = body.root;
                            // Both values default to 0 when root or the key is missing, e.g. root
                            // {"checkAtten":{"id":7},"totalNum":30} gives showQrCode(classId, 30,
                            // 7), while a null root gives showQrCode(classId, 0, 0).
                            int checkAttenId = 0;
                            if (data != null && data.getJSONObject("checkAtten") != null) {
                                checkAttenId = data.getJSONObject("checkAtten").getInteger("id");
                            }

                            int totalNum = 0;
                            if (data != null && data.containsKey("totalNum")) {
                                totalNum = data.getInteger("totalNum");
                            }
                            mView.showQrCode(classId, totalNum, checkAttenId);

                        } else {
                            mView.errorData(body.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<JSONObject>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * 签到详情(一组)
     */
    public void findOrgPunchCardListSecondOne(int checkAttenId) {
        // Returns at once while an earlier call is still waiting for its response.
        if (!findMemberListEnable) {
            return;
        }

        findMemberListEnable = false;

        HttpParams httpParams = createHttpParams();
        httpParams.put("checkAttenId", checkAttenId);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.PUNCH_CARD_DETAIL_ONE))
                .tag(this)
                .params(httpParams))
                .execute(new JsonCallback<DataResponse<RollCallDetail>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<RollCallDetail>> response) {

                        findMemberListEnable = true;

                        DataResponse<RollCallDetail> body = response.body();
                        // A missing root is treated like a failure, and unlike the other requests
                        // a failure here reaches the view as a null list instead of an error
                        // message.
                        if ("success".equals(body.result) && body.root != null) {

                            // Only the ready part of the detail is passed to the view.
                            mView.showSignInMemberList(body.root.ready);

                        } else {
                            mView.showSignInMemberList(null);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<RollCallDetail>> response) {
                        // The flag must be reset on error too, or every later call would return at
                        // the guard.
                        findMemberListEnable = true;
                        super.onError(response);
                    }
                });
    }


    @Override
    public void detach() {
        // Deregisters first so no update can reach the view during teardown, then marks the
        // conversation read, and only then lets the base class detach the view.
        MessageEvent.getInstance().deleteObserver(this);

        readMessages();

        super.detach();
    }

    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof MessageEvent) {
            // A null argument is accepted too and, like a matching message, triggers a refresh;
            // any other payload type is ignored.
            if (data instanceof TIMMessage || data == null) {
                TIMMessage timMessage = (TIMMessage) data;
                // && binds tighter than ||, so this reads: null, or the same peer and the same
                // conversation type as the roll-call conversation.
                if (timMessage == null || timMessage.getConversation().getPeer().
                        equals(conversation.getPeer()) &&
                        timMessage.getConversation().getType() == conversation.getType()) {
                    LogUtil.i("update", "收到点名消息...");
                    mView.updateSignInMemberList();
                }
            }
        }
    }

    private void readMessages() {
        // Asks the IM SDK to mark this conversation read, passing no particular message and no
        // callback.
        conversation.setReadMessage(null, null);
    }
}
