/*
 * Loads one page of resources for a category and tag with a POST to LIST_CONTENT_BY_TAG_ID and
 * reports the outcome to ContrastListView. Paging state lives in mDataPageNum from BasePresenter:
 * a fresh load resets it to 1, and each load-more advances it by one. isLoadMore is passed back
 * with both success and error, so the view can decide whether to replace or append. Requests are
 * tagged with the presenter, so OkGo can cancel them by that tag.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.contrast.viewfeatures.ContrastListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class ContrastListPresenter extends BasePresenter<ContrastListView> {

    public ContrastListPresenter(@NonNull ContrastListView mView) {
        super(mView);
    }

    public void getData(int catId, int tagId, boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("tagId", tagId);
        params.put("catId", catId);
        // Trace: a fresh load gives page 1; load-more with mDataPageNum 1 gives 1 + 1 = 2, and the
        // next gives 3. The counter is stored before the request returns, so a failed load-more
        // still advances it.
        int page = 1;
        if (isLoadMore) page += mDataPageNum;
        mDataPageNum = page;
        params.put("pageNum", page);
        // Fixed page size of 20 items.
        params.put("count", 20);

        PostRequest<DataResponse<List<Resource>>> postRequest = OkGo
                .<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
                        .LIST_CONTENT_BY_TAG_ID)).
                        tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse<List<Resource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                DataResponse<List<Resource>> listDataResponse = response.body();
                // Any result other than the exact string "success" counts as a server failure, and
                // the server's message is reported.
                if ("success".equals(listDataResponse.result)) {
                    mView.showData(listDataResponse.root, isLoadMore);
                } else {
                    mView.errorData(listDataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Resource>>> response) {
                // Transport failures report the localized network_anomaly string, because no
                // server message is available.
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }

}
