/*
 * Loads organization members page by page and hands each page to ChooseMemberView. The request is
 * built from the caller's role filter and optional search text, and the page counter inherited
 * from BasePresenter decides which page is asked for. Lists go to showMembers, while
 * server-reported failures go to errorData.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.view.ChooseMemberView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 成员选择 Presenter
 */
public class ChooseMemberPresenter extends BasePresenter<ChooseMemberView> {

    public ChooseMemberPresenter(@NonNull ChooseMemberView mView) {
        super(mView);
    }

    /**
     * loadMore is final so the anonymous callback can read it; false restarts at page 1, true asks
     * for the page after the last one requested.
     */
    public void getOrgMembers(int roleId, String searchText, final boolean loadMore) {
        HttpParams params = new HttpParams();
        params.put("roleId", roleId);
        params.put("state", 1);
        // TextUtils.isEmpty covers both null and "", so an absent search leaves the parameter out
        // entirely instead of sending an empty filter.
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        // Example: two loadMore calls after a fresh load request pages 2 and 3; any call with
        // loadMore false resets the counter to 1.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        // Tagging the request with this presenter lets OkGo cancel it by tag; the body's result
        // must equal "success" for the list to reach the view.
        OkGo.<DataResponse<List<OrgMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_MEMBER_LIST_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<OrgMember>>>() {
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
}
