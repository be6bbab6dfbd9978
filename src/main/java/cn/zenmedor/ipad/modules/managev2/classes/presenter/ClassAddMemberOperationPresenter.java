/*
 * Lists organization members and adds chosen ones to a class, reporting back through
 * ClassAddMemberOperationView. getOrgMembers pages through members with the inherited page
 * counter, and joinClass posts the selected members' ids as one comma-separated string. Both treat
 * a result of "success" as the only success case and send any other result's message to errorData.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassAddMemberOperationView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 班级设置成员页展示数据Presenter
 */
public class ClassAddMemberOperationPresenter extends BasePresenter<ClassAddMemberOperationView> {

    public ClassAddMemberOperationPresenter(@NonNull ClassAddMemberOperationView mView) {
        super(mView);
    }

    /**
     * Unlike the other member lists, no role or state filter is sent, and the page size is 2000
     * against 20 in the other member lists.
     */
    public void getOrgMembers(String searchText, final boolean loadMore) {
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        // A fresh load resets to page 1; each loadMore call asks for the next page, e.g. 1, then
        // 2, then 3.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 2000);
        OkGo.<DataResponse<List<OrgMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MEMBER_LIST_FOR_CLASS_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<OrgMember>>>() {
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
     * A null or empty list still sends the request, with an empty memberIds string, unlike
     * removeMembers, which sends nothing in that case.
     */
    public void joinClass(int classId, List<OrgMember> orgMembers) {
        StringBuilder memberIds = new StringBuilder();
        if (orgMembers != null && orgMembers.size() > 0) {
            for (int i = 0; i < orgMembers.size(); i++) {
                OrgMember orgMember = orgMembers.get(i);
                memberIds.append(orgMember.id);
                // Appends a comma after every id except the last, e.g. members with ids 7, 12 and
                // 30 become "7,12,30" and a single member yields just "7".
                if (i != orgMembers.size() - 1) {
                    memberIds.append(",");
                }
            }
        }
        // Success hands the server's message to modifySuccess; the response is read as a raw
        // DataResponse because only result and message are used.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CLASS_MEMBERS_V2)).tag(this).params("memberIds", memberIds.toString()).params("classId", classId).execute(new JsonCallback<DataResponse>() {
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
                // Uses the no-argument expenseErrorData overload, where every other failure
                // handler in these presenters passes false.
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
