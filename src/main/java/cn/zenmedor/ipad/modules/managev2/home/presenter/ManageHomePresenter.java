/*
 * Loads the organization home-page data for the current member and hands it to a ManageHomeView.
 * getOrganizationIndexData posts the member id to the index endpoint. On a server reply it
 * branches on the result field: it either shows the data or reports the message through errorData.
 * A transport failure goes to expenseErrorData and then to the callback's own onError.
 */
package cn.zenmedor.ipad.modules.managev2.home.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.home.eneity.OrganizationIndex;
import cn.zenmedor.ipad.modules.managev2.home.viewfeatures.ManageHomeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

/**
 * Presenter bound to one ManageHomeView; the response callbacks reach it through the inherited
 * mView.
 */
public class ManageHomePresenter extends BasePresenter<ManageHomeView> {

    public ManageHomePresenter(@NonNull ManageHomeView view) {
        super(view);
    }

    /**
     * getOrganizationIndexData
     * @description 首页数据
     */
    public void getOrganizationIndexData() {
        // Returns without a request or any view callback when the member id is negative, so the
        // view gets no result in that case.
        if(MemberInfo.getInstance().getId() < 0) return;
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // The request is tagged with this presenter, so OkGo can cancel it by that tag.
        OkGo.<DataResponse<OrganizationIndex>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ORGANIZATION_INDEX_V2))
            .tag(this)
            .params(params)
            .execute(new JsonCallback<DataResponse<OrganizationIndex>>() {
                @Override
                public void onSuccess(Response<DataResponse<OrganizationIndex>> response) {
                    DataResponse<OrganizationIndex> body = response.body();
                    // Only the exact string "success" counts as success; any other result,
                    // including null, goes to errorData.
                    if ("success".equals(body.result)) {
                        mView.showOrganizationIndex(body.root);
                    } else {
                        // Passes false as isLoadMore, because this is a single page load with no
                        // paging.
                        mView.errorData(body.message, false);
                    }
                }

                @Override
                public void onError(Response<DataResponse<OrganizationIndex>> response) {
                    expenseErrorData();
                    super.onError(response);
                }
            });
    }
}
