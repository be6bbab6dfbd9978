/*
 * Loads one page of resources for a category code and reports it to a CategoryWorkListView.
 * getResources builds the POST parameters and tracks the page number in the inherited
 * mDataPageNum. The callback sends a "success" body to showResources and any other outcome to
 * errorData, passing loadMore through so the view knows which kind of load finished.
 */
package cn.zenmedor.ipad.modules.platformv2.work.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.work.viewfeatures.CategoryWorkListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CategoryWorkListPresenter extends BasePresenter<CategoryWorkListView> {

    public CategoryWorkListPresenter(@NonNull CategoryWorkListView view) {
        super(view);
    }

    public void getResources(String catCode, final boolean loadMore) {
        HttpParams params=new HttpParams();
        params.put("catCode", catCode);
        params.put("memberId", MemberInfo.getInstance().getId());
        // A fresh load restarts at page 1, while a load-more advances first, e.g. page 3 becomes 4
        // before the request is sent.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        // Page size is fixed at 20 items.
        params.put("count",20);
        // Tagging with this presenter lets pending requests be cancelled by that tag.
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_CONTENT_BY_CAT_CODE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Resource>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                        DataResponse<List<Resource>> dataResponse=response.body();
                        // Only the exact result string "success" counts, and root then holds the
                        // page's list.
                        if ("success".equals(dataResponse.result)) {
                            mView.showResources(dataResponse.root,loadMore);
                        }else {
                            // Undo the advance so the next load-more asks for the same page again,
                            // e.g. 4 falls back to 3; a fresh load stays at 1.
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message,loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Resource>>> response) {
                        // Same rollback for network failures, shown with the generic
                        // network-anomaly string.
                        if (loadMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly),loadMore);
                        super.onError(response);
                    }
                });
    }
}
