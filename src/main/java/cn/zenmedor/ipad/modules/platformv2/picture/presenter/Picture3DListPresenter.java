/*
 * Loads tag-filtered pages of 3D photo resources and looks up one resource's base info. Each
 * request is posted through OkGo to a URL from NetworkUrlSwitcher, and the outcome is reported to
 * mView. getData keeps the inherited page counter mDataPageNum across calls, so a load-more only
 * makes sense after an earlier load.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures.Picture3DListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class Picture3DListPresenter extends BasePresenter<Picture3DListView> {
    public Picture3DListPresenter(@NonNull Picture3DListView view) {
        super(view);
    }

    /**
     * 获取数据
     *
     * @param loadMore 是否加载更多
     */
    public void getData(final boolean loadMore, int tagId) {
        HttpParams params = new HttpParams();
        params.put("tagId", tagId);
        // A refresh restarts at page 1, while load-more advances the counter before sending; for
        // example, after page 3 it requests page 4.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        // Tagging the request with this presenter lets OkGo cancel it by that tag.
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_TD_PHOTO))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Resource>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                        DataResponse dataResponse = response.body();
                        // Comparing from the literal sends a null result down the failure branch
                        // instead of throwing.
                        if ("success".equals(dataResponse.result)) {
                            mView.showData((List<Resource>) dataResponse.root, loadMore);
                        } else {
                            // Undoes the advance so the next load-more asks for the same page:
                            // page 4 fails, the counter returns to 3, and the retry sends 4. A
                            // failed refresh stays at 1.
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Resource>>> response) {
                        // Network failures roll back the page the same way a server failure does
                        // and show the localized network-anomaly text. The view is told before the
                        // base callback's onError runs.
                        if (loadMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly),
                                loadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取资源信息
     */
    public void queryResource(int contentId) {
        HttpParams paramsMap = new HttpParams();
        paramsMap.put("contentId", contentId);
        // The category id is the same fixed value on every lookup.
        paramsMap.put("catId", 17);

        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BASE_INFO))
                .tag(this)
                .params(paramsMap)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.queryResourceResult((Resource) dataResponse.root);
                        } else {
                            mView.message(dataResponse.message);
                            // The view still gets null after the message, so queryResourceResult
                            // must accept null on both failure paths.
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
