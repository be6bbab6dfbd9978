/*
 * Drives the student-management screen for a StudentManageView. It loads a filtered, paged student
 * list and a class list for picking. It also runs bulk actions on selected members (enable, pause,
 * reset, set learning state, add to a class) and resets one member's info. Each method collects
 * parameters, posts them through OkGo tagged with this presenter, and routes the reply the same
 * way. A result of "success" goes to a view method (showMembers, showClasses, modifySuccess or
 * resetAccountInfoSuccess), any other result passes the server message to errorData(…, false), and
 * a transport failure calls expenseErrorData before the callback's own onError. Bulk actions send
 * member ids as one comma-joined string. Within this class only getOrgMembers reads or moves the
 * inherited page counter mDataPageNum.
 */
package cn.zenmedor.ipad.modules.managev2.member.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.member.viewfetures.StudentManageView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class StudentManagePresenter extends BasePresenter<StudentManageView> {
    public StudentManagePresenter(@NonNull StudentManageView iView) {
        super(iView);
    }

    /**
     * 获取学员列表
     */
    public void getOrgMembers(List<Classes> selectClasses, String memberName, int loginState, int learningState, int classType, final boolean loadMore) {
        // roleId is always 2. The state, classIds, searchText and learningState filters are added
        // only when set, so a state or learning state of zero or less, an empty name or an empty
        // class selection leaves that filter off the request instead of sending it.
        HttpParams params = new HttpParams();
        params.put("roleId", 2);
        if (loginState > 0) {
            params.put("state", loginState);
        }
        //班级ID串
        StringBuilder classIdString = new StringBuilder();
        // Joins the selected class ids with commas and no trailing comma: ids 3, 8 and 12 give
        // "3,8,12". A null or empty list leaves the builder empty.
        if (null != selectClasses && selectClasses.size() > 0) {
            for (int index = 0; index < selectClasses.size(); index++) {
                classIdString.append(selectClasses.get(index).id);
                if (index != selectClasses.size() - 1) {
                    classIdString.append(",");
                }
            }
        }
        // An empty joined string means no class was picked, so classIds is left out and the list
        // is not narrowed by class.
        if (!TextUtils.isEmpty(classIdString.toString())) {
            params.put("classIds", classIdString.toString());
        }
        if (!TextUtils.isEmpty(memberName)) {
            params.put("searchText", memberName);
        }
        if (learningState > 0) {
            params.put("learningState", learningState);
        }

        // A new search (loadMore false) resets to page 1, while load-more increments first, so
        // after pages 1 and 2 it requests page 3. The counter is moved before the request, and
        // nothing here lowers it again on failure.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        // Unlike the other filters, classType is sent unconditionally, so every value, including
        // 0, reaches the server.
        params.put("classType", classType);
        OkGo.<DataResponse<List<OrgMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_MEMBER_LIST_FOR_PAD_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<OrgMember>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<OrgMember>>> response) {
                        DataResponse<List<OrgMember>> dataResponse = response.body();
                        // The loadMore flag captured from the call is passed to showMembers
                        // unchanged alongside the page of members.
                        if ("success".equals(dataResponse.result)) {
                            mView.showMembers(dataResponse.root, loadMore);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<OrgMember>>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }


    /**
     * 启用账号
     */
    public void enableAccount(List<OrgMember> modifyList) {
        // Builds the comma-joined id string: members 5 and 9 give "5,9". With a null or empty list
        // it stays empty, and memberIds is still sent below as an empty string.
        StringBuilder memberIds = new StringBuilder();
        if (null != modifyList && modifyList.size() > 0) {
            for (int index = 0; index < modifyList.size(); index++) {
                memberIds.append(modifyList.get(index).id);
                if (index != modifyList.size() - 1) {
                    memberIds.append(",");
                }
            }
        }
        HttpParams params = new HttpParams();
        params.put("memberIds", memberIds.toString());
        // On "success" only the server message reaches the view through modifySuccess; the updated
        // members are not read from the reply.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_START_MEMBERS_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.modifySuccess(dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 暂停账号
     */
    public void disEnableAccount(List<OrgMember> modifyList) {
        // Uses the same id joining and reply handling as enableAccount. Only the endpoint differs,
        // here the pause-members URI, so a null or empty list again sends an empty memberIds.
        StringBuilder memberIds = new StringBuilder();
        if (null != modifyList && modifyList.size() > 0) {
            for (int index = 0; index < modifyList.size(); index++) {
                memberIds.append(modifyList.get(index).id);
                if (index != modifyList.size() - 1) {
                    memberIds.append(",");
                }
            }
        }
        HttpParams params = new HttpParams();
        params.put("memberIds", memberIds.toString());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_PAUSE_MEMBERS_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.modifySuccess(dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 重置账号
     */
    public void resetAccount(List<OrgMember> modifyList) {
        // Uses the same id joining and reply handling again, posting to the many-member reset
        // endpoint. The reply's message is all that is forwarded on success.
        StringBuilder memberIds = new StringBuilder();
        if (null != modifyList && modifyList.size() > 0) {
            for (int index = 0; index < modifyList.size(); index++) {
                memberIds.append(modifyList.get(index).id);
                if (index != modifyList.size() - 1) {
                    memberIds.append(",");
                }
            }
        }
        HttpParams params = new HttpParams();
        params.put("memberIds", memberIds.toString());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_RESET_MANY_MEMBER_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.modifySuccess(dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 重置账号信息
     */
    public void resetAccountInfo(int memberId, final String type) {
        // Works on a single member instead of a list. The type string is captured as final so the
        // success path can echo it back to the view along with the returned member and message.
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("type", type);
        LogUtil.d(this, "memberId=" + memberId + ",type=" + type);
        OkGo.<DataResponse<OrgMember>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RESET_MEMBER_INFO_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<OrgMember>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<OrgMember>> response) {
                        // The body is held as a raw DataResponse, which is why root needs the
                        // explicit cast to OrgMember when handed to resetAccountInfoSuccess.
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.resetAccountInfoSuccess((OrgMember) dataResponse.root, type, dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<OrgMember>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 设置学习情况
     */
    public void setAccountGraduated(List<OrgMember> modifyList, int learningState) {
        // Uses the same comma-joined ids as the other bulk actions. The learningState argument is
        // sent exactly as given, with no greater-than-zero check like the one getOrgMembers
        // applies to its filter.
        StringBuilder memberIds = new StringBuilder();
        if (null != modifyList && modifyList.size() > 0) {
            for (int index = 0; index < modifyList.size(); index++) {
                memberIds.append(modifyList.get(index).id);
                if (index != modifyList.size() - 1) {
                    memberIds.append(",");
                }
            }
        }
        HttpParams params = new HttpParams();
        params.put("memberIds", memberIds.toString());
        params.put("learningState", learningState);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_SET_LEARNING_STATE_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.modifySuccess(dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads classes in a single request: page 1, count 2000, state 2, with no memberId. It never
     * touches mDataPageNum and passes only the list to showClasses, with no loadMore flag, so at
     * most 2000 classes are fetched per call.
     */
    public void getClassList() {
        HttpParams params = new HttpParams();
        params.put("state", 2);
        params.put("pageNum", 1);
        params.put("count", 2000);

        OkGo.<DataResponse<List<Classes>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Classes>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Classes>>> response) {
                        DataResponse<List<Classes>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showClasses(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Classes>>> response) {
                        expenseErrorData(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Adds the given members to class classId. The memberIds string is built with the same comma
     * joining and is empty for a null or empty list.
     */
    public void joinClass(int classId, List<OrgMember> memberList) {
        StringBuilder memberIds = new StringBuilder();
        if (null != memberList && memberList.size() > 0) {
            for (int index = 0; index < memberList.size(); index++) {
                memberIds.append(memberList.get(index).id);
                if (index != memberList.size() - 1) {
                    memberIds.append(",");
                }
            }
        }
        // Both parameters are set directly on the request rather than through an HttpParams
        // object.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CLASS_MEMBERS_V2))
                .tag(this)
                .params("memberIds", memberIds.toString())
                .params("classId", classId)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.modifySuccess(dataResponse.message);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // On transport failure this path calls the no-argument expenseErrorData,
                        // then the callback's own onError.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

}
