/*
 * Drives a class member screen through ClassesMemberView: it lists a class's members by role,
 * changes the class's teacher and admin teacher ids, and removes members. The listing uses the
 * inherited page counter, 20 per page; the three changes are one-off requests that pass only the
 * server message to modifySuccess. Each request is tagged with this presenter, and any result
 * other than "success" is sent to errorData with its message.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesMemberView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 班级中成员展示Presenter
 */
public class ClassesMemberPresenter extends BasePresenter<ClassesMemberView> {

    public ClassesMemberPresenter(@NonNull ClassesMemberView mView) {
        super(mView);
    }

    /**
     * Filters by both class and role; searchText is sent only when non-empty, and loadMore false
     * restarts at page 1 while true asks for the next page.
     */
    public void getClassesMembers(int classId, int roleId, String searchText, final boolean loadMore) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("roleId", roleId);
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        // Advanced before sending and kept as is whatever the outcome, e.g. after page 2 the next
        // loadMore asks for page 3.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        OkGo.<DataResponse<List<OrgMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS_MEMBER_LIST_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<OrgMember>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<OrgMember>>> response) {
                DataResponse<List<OrgMember>> responseBody = response.body();
                if ("success".equals(responseBody.result)) {
                    mView.showMembers(responseBody.root, loadMore);
                } else {
                    mView.errorData(responseBody.message, false);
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
     * Posts the class id and the chosen teacher id; the reply is parsed as DataResponse<Classes>,
     * but only its message reaches the view.
     */
    public void modifyHeadTeacher(int classId, int teacherId) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("teacherId", teacherId);
        OkGo.<DataResponse<Classes>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_CLASS_TEACHER_ID_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<Classes>>() {
            @Override
            public void onSuccess(Response<DataResponse<Classes>> response) {
                DataResponse<Classes> responseBody = response.body();
                if ("success".equals(responseBody.result)) {
                    mView.modifySuccess(responseBody.message);
                } else {
                    mView.errorData(responseBody.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<Classes>> response) {
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }

    /**
     * Same flow as modifyHeadTeacher, but the id goes out as adminTeacherId to a separate
     * endpoint, so the two ids are changed independently.
     */
    public void modifyAdminTeacher(int classId, int adminTeacherId) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("adminTeacherId", adminTeacherId);
        OkGo.<DataResponse<Classes>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_CLASS_ADMIN_TEACHER_ID_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<Classes>>() {
            @Override
            public void onSuccess(Response<DataResponse<Classes>> response) {
                DataResponse<Classes> responseBody = response.body();
                if ("success".equals(responseBody.result)) {
                    mView.modifySuccess(responseBody.message);
                } else {
                    mView.errorData(responseBody.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<Classes>> response) {
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }

    /**
     * Does nothing at all for a null or empty list: no request and no view callback, unlike
     * joinClass, which still posts an empty id string.
     */
    public void removeMembers(int classId, List<OrgMember> orgMembers) {
        if (orgMembers != null && orgMembers.size() > 0) {
            StringBuilder memberIds = new StringBuilder();
            for (int i = 0; i < orgMembers.size(); i++) {
                OrgMember orgMember = orgMembers.get(i);
                // Ids are comma-joined without a trailing comma, e.g. ids 4 and 9 give "4,9".
                memberIds.append(orgMember.id);
                if (i != orgMembers.size() - 1) {
                    memberIds.append(",");
                }
            }
            HttpParams params = new HttpParams();
            params.put("classId", classId);
            params.put("memberIds", memberIds.toString());
            // Success passes the server's message to modifySuccess, the same callback the two
            // teacher updates use.
            OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_CLASS_MEMBERS_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse>() {
                @Override
                public void onSuccess(Response<DataResponse> response) {
                    DataResponse responseBody = response.body();
                    if ("success".equals(responseBody.result)) {
                        mView.modifySuccess(responseBody.message);
                    } else {
                        mView.errorData(responseBody.message, false);
                    }
                }

                @Override
                public void onError(Response<DataResponse> response) {
                    expenseErrorData(false);
                    super.onError(response);
                }
            });
        }
    }
}
