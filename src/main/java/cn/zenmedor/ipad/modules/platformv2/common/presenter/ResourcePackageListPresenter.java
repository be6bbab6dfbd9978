/*
 * Loads paged resource lists and single resource details for a resource list view. getResources
 * picks one of two list endpoints by category, and both list paths share the mDataPageNum counter,
 * so a fresh load resets it to page 1 and each load-more advances it. Every list response ends in
 * either showResources or errorData with the caller's loadMore flag, so the view can tell a
 * refresh from an appended page.
 */
package cn.zenmedor.ipad.modules.platformv2.common.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.viewfeatures.ResourcePackageListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ResourcePackageListPresenter extends BasePresenter<ResourcePackageListView> {

    public ResourcePackageListPresenter(@NonNull ResourcePackageListView iView) {
        super(iView);
    }

    public void getResources(int catId, int tagId, boolean loadMore) {
        // Categories 17, 21 and 25 go to getOtherResources and return here, so none of the steps
        // below run for them.
        if (catId == 17 ||catId == 21 ||catId == 25) {
            getOtherResources(catId, tagId, loadMore);
            return ;
        }
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("catId", catId);
        params.put("tagId", tagId);
        // A new load starts at page 1, and loadMore takes the next page: a refresh followed by two
        // load-mores requests pages 1, 2 and 3, with 20 items each.
        mDataPageNum = loadMore ? (mDataPageNum + 1) : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        // The request is tagged with this presenter, which lets OkGo cancel it by tag.
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_PUBLIC_PACKAGE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Resource>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                        DataResponse<List<Resource>> data = response.body();
                        // Only a result of exactly "success" counts, and any other result shows
                        // the server's message as an error.
                        if ("success".equals(data.result)) {
                            mView.showResources(data.root, loadMore);
                        } else {
                            mView.errorData(data.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Resource>>> response) {
                        // Request failures show the shared network error string and keep the
                        // loadMore flag, so the view knows which kind of load failed.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                        super.onError(response);
                    }
                });
    }

    // Categories 17, 21 and 25 are listed by tag id instead of as public packages
    private void getOtherResources(int catId, int tagId, boolean loadMore) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("catId", catId);
        params.put("tagId", tagId);
        // Uses the same page rule and the same counter as getResources, so loads on either path
        // move one shared page count.
        mDataPageNum = loadMore ? (mDataPageNum + 1) : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        // This differs from getResources only in the endpoint.
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_CONTENT_BY_TAG_ID))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Resource>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                        DataResponse<List<Resource>> data = response.body();
                        if ("success".equals(data.result)) {
                            mView.showResources(data.root, loadMore);
                        } else {
                            mView.errorData(data.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Resource>>> response) {
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * Fetches base info for one resource by content id and category. Each response, whether
     * success, server failure or request error, ends in exactly one queryResourceResult call,
     * which gets null on any failure after message has shown the reason.
     */
    public void queryResource(int id, int catId) {
        HttpParams params = new HttpParams();
        params.put("contentId", id);
        params.put("catId", catId);
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BASE_INFO))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> data = response.body();
                        if ("success".equals(data.result)) {
                            mView.queryResourceResult(data.root);
                        } else {
                            mView.message(data.message);
                            mView.queryResourceResult(null);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.queryResourceResult(null);
                        super.onError(response);
                    }
                });
    }

}
