/*
 * Fetches one page of related resources for a content id, member and resource type by POSTing to
 * the related-content endpoint, and reports the list or an error to the view. The page counter
 * mDataPageNum, inherited from BasePresenter, is reset to 1 on refresh and advanced on load-more.
 * It is stepped back when a load-more fails, so the next attempt asks for the same page again.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures.RelationshipView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class RelationshipPresenter extends BasePresenter<RelationshipView> {
    public RelationshipPresenter(@NonNull RelationshipView view) {
        super(view);
    }

    public void getRelationshipData(int contentId, int resourceTypeId, boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("contentId", contentId);
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("catId", resourceTypeId);
        // For example, after pages 1 and 2 have loaded, a load-more asks for page 3, while a
        // pull-to-refresh asks for page 1 again.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        PostRequest<DataResponse<List<Resource>>> request = OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_RELATIVE_CONTENT))
                .tag(this).params(params);
        request.execute(new JsonCallback<DataResponse<List<Resource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                DataResponse<List<Resource>> resourceDataResponse = response.body();
                // Only a result of exactly "success" counts. Any other value sends the server's
                // message to errorData.
                if ("success".equals(resourceDataResponse.result)) {
                    mView.showRelationshipResources(resourceDataResponse.root, isLoadMore);
                } else {
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(resourceDataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Resource>>> response) {
                // Network failures show a fixed localized message instead of server text, and undo
                // the page advance just as a server error does.
                if (isLoadMore) mDataPageNum--;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }
}
