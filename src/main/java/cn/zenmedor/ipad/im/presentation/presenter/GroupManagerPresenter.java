/*
 * Performs group administration for one screen. It makes IM SDK calls to join, leave, dismiss and
 * edit a group, plus two HTTP calls to the app's backend that read and change the quick-join
 * setting. SDK actions go through the private callBack helper, which turns the SDK's two-way
 * TIMCallBack into a single boolean for the matching GroupManageView method. Leaving or dismissing
 * a group also announces the deletion through the GroupEvent singleton before the view hears of
 * it. The message view receives only the pending join-request list.
 */
package cn.zenmedor.ipad.im.presentation.presenter;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.im.entity.ClassGroup;
import cn.zenmedor.ipad.im.presentation.event.GroupEvent;
import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupInfoView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupManageMessageView;
import cn.zenmedor.ipad.im.presentation.viewfeatures.GroupManageView;
import cn.zenmedor.ipad.im.util.IMOkGo;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupPendencyGetParam;
import com.tencent.imsdk.ext.group.TIMGroupPendencyListGetSucc;

/**
 * 群管理：申请加群、退群、解散、改群资料、全员禁言、快速进群设置，以及加群申请（未决）消息
 */
public class GroupManagerPresenter {

    /**
     * Set by both constructors; only getGroupManageMessage uses it, and that method checks it for
     * null.
     */
    private GroupManageMessageView messageView;
    /**
     * Set only by the three-argument constructor, and every management method calls it without a
     * null check, so those methods require that constructor.
     */
    private GroupManageView manageView;

    public GroupManagerPresenter(GroupManageMessageView messageView) {
        this.messageView = messageView;
    }

    /**
     * infoView 不用：改过的群资料由页面自己重新取
     */
    public GroupManagerPresenter(GroupManageMessageView messageView, GroupInfoView infoView, GroupManageView manageView) {
        this.messageView = messageView;
        this.manageView = manageView;
    }

    /**
     * 加群申请列表
     */
    public void getGroupManageMessage(int pageSize) {
        TIMGroupPendencyGetParam param = new TIMGroupPendencyGetParam();
        // The page size comes from the caller, while the timestamp is fixed at 0 for every call.
        // An SDK error leaves the message view without any call.
        param.setNumPerPage(pageSize);
        param.setTimestamp(0);
        TIMGroupManager.getInstance().getGroupPendencyList(param, new TIMValueCallBack<TIMGroupPendencyListGetSucc>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(TIMGroupPendencyListGetSucc succ) {
                if (messageView != null) messageView.onGetGroupManageMessage(succ.getPendencies());
            }
        });
    }

    public void applyJoinGroup(String groupId, String reason) {
        // callBack maps onError to false and onSuccess to true, so joinGroup learns only the
        // outcome, not the error code.
        TIMGroupManager.getInstance().applyJoinGroup(groupId, reason, callBack(success -> manageView.joinGroup(success)));
    }

    public void quitGroup(final String groupId) {
        TIMGroupManager.getInstance().quitGroup(groupId, callBack(success -> {
            // The deletion event goes out only on success, and before the view is told, so
            // GroupEvent listeners are notified before the view's quitGroup runs.
            if (success) GroupEvent.getInstance().onGroupDelete(groupId);
            manageView.quitGroup(success);
        }));
    }

    public void dismissGroup(final String groupId) {
        TIMGroupManager.getInstance().deleteGroup(groupId, callBack(success -> {
            // Same order as quitGroup: on success GroupEvent hears of the deletion first, then the
            // view.
            if (success) GroupEvent.getInstance().onGroupDelete(groupId);
            manageView.dismissGroup(success);
        }));
    }

    public void setGroupName(String groupId, String name) {
        // Each setter builds its own param holding one field, so each call changes only that
        // property and reports to its own view method.
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        param.setGroupName(name);
        TIMGroupManager.getInstance().modifyGroupInfo(param, callBack(success -> manageView.setGroupName(success)));
    }

    public void setIntroduction(String groupId, String introduction) {
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        param.setIntroduction(introduction);
        TIMGroupManager.getInstance().modifyGroupInfo(param, callBack(success -> manageView.setIntroduction(success)));
    }

    public void setNotification(String groupId, String notification) {
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        param.setNotification(notification);
        TIMGroupManager.getInstance().modifyGroupInfo(param, callBack(success -> manageView.setNotification(success)));
    }

    public void setFaceUrl(String groupId, String faceUrl) {
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        param.setFaceUrl(faceUrl);
        TIMGroupManager.getInstance().modifyGroupInfo(param, callBack(success -> manageView.setFaceUrl(success)));
    }

    public void silenceAll(String groupId, final boolean silence) {
        TIMGroupManager.ModifyGroupInfoParam param = new TIMGroupManager.ModifyGroupInfoParam(groupId);
        param.setSilenceAll(silence);
        // The requested silence value is passed back with the outcome, so the view knows which
        // state was asked for even when the change failed.
        TIMGroupManager.getInstance().modifyGroupInfo(param, callBack(success -> manageView.silenceAll(silence, success)));
    }

    /**
     * 群的快速进群设置（后台的群信息）
     */
    public void findImGroup(String groupId) {
        IMOkGo.getInstance().findIMGroup(groupId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Reads the body's root object as a ClassGroup. A missing root gives null and
                    // is skipped, and malformed JSON throws into the catch; in both cases the view
                    // is not updated.
                    ClassGroup classGroup = JSONObject.parseObject(response.body()).getObject("root", ClassGroup.class);
                    if (classGroup != null) manageView.showQuicklyInfo(classGroup.quicklyJoin);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * quicklyJoin：1 允许快速进群，2 不允许
     */
    public void setQuicklyJoin(String groupId, final int quicklyJoin) {
        // The loading indicator goes up before the request and is taken down in both onSuccess and
        // onError.
        manageView.loadingView(true, null);
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        params.put("quicklyJoin", quicklyJoin);
        // Tags the request with this presenter, which is the key OkGo uses to cancel requests by
        // tag.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SET_QUICKLY_JOIN_INFO))
                .tag(this)
                .params(params)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        manageView.loadingView(false, null);
                        JSONObject jsonObject = JSONObject.parseObject(response.body());
                        // Only a body whose result field equals success updates the view, and it
                        // shows the value that was sent rather than one read back. For example,
                        // quicklyJoin 2 with {"result":"success"} shows 2, while any other result
                        // leaves the old value on screen.
                        if (jsonObject != null && "success".equals(jsonObject.getString("result"))) {
                            manageView.showQuicklyInfo(quicklyJoin);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        manageView.loadingView(false, null);
                        // The base callback's own error handling still runs after the indicator is
                        // hidden.
                        super.onError(response);
                    }
                });
    }

    /**
     * Single-method target for the lambdas passed to callBack, receiving true on SDK success and
     * false on error.
     */
    private interface Result {
        void done(boolean success);
    }

    /**
     * Static because it needs no presenter state; each wrapped lambda captures the view and
     * arguments it needs itself.
     */
    private static TIMCallBack callBack(final Result result) {
        return new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                result.done(false);
            }

            @Override
            public void onSuccess() {
                result.done(true);
            }
        };
    }
}
