/*
 * Fetches a paged list of public exam resources for one category and tag, optionally narrowed by
 * location. getData keeps the page number in the inherited mDataPageNum. A fresh load resets it to
 * 1, and a load-more bumps it before sending. Both the server-failure path and the network-failure
 * path roll that bump back, so the next load-more asks for the same page again. Results and errors
 * reach the view together with isLoadMore, so it can replace or append.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.ExamMoreListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ExamMoreListPresenter extends BasePresenter<ExamMoreListView> {

    public ExamMoreListPresenter(@NonNull ExamMoreListView view) {
        super(view);
    }

    public void getData(int catId, int tagId, int locationTagId, boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("catId", catId);
        params.put("tagId", tagId);
        // A zero or negative locationTagId leaves the parameter out, so the list is not filtered
        // by location.
        if (locationTagId > 0)
            params.put("locationTagId", locationTagId);
        // Example: with the counter at 3, a load-more sends pageNum 4, and if that request fails
        // the counter drops back to 3.
        mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_PUBLIC_EXAM)).tag(this).params(params).execute(new JsonCallback<DataResponse<List<Resource>>>() {

            @Override
            public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                DataResponse<List<Resource>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showData(dataResponse.root, isLoadMore);
                } else {
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Resource>>> response) {
                if (isLoadMore) mDataPageNum--;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }
}
