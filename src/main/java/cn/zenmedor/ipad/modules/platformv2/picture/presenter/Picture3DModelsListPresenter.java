/*
 * Loads the multi-3D post list in pages of 20 for a Picture3DModelsListView. It tracks the current
 * page in the inherited mDataPageNum and routes each reply to showData or errorData.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures.Picture3DModelsListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Posts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class Picture3DModelsListPresenter extends BasePresenter<Picture3DModelsListView> {
    public Picture3DModelsListPresenter(@NonNull Picture3DModelsListView view) {
        super(view);
    }

    /**
     * 获取数据
     *
     * @param loadMore 是否加载更多
     */
    public void getData(final boolean loadMore) {
        // The local variable reuses the type's name, so the later HttpParams.put calls act on this
        // instance rather than on a static member.
        HttpParams HttpParams = new HttpParams();
        // A refresh sends pageNum 1; a load-more sends the previous value plus one, for example 2
        // after a first page.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        HttpParams.put("pageNum", mDataPageNum);
        HttpParams.put("count", 20);
        OkGo.<DataResponse<List<Posts>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MULTI_THREE_D_LIST))
                .tag(this)
                .params(HttpParams)
                .execute(new JsonCallback<DataResponse<List<Posts>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<Posts>>> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showData((List<Posts>) dataResponse.root, loadMore);
                        } else {
                            // A failed load-more steps the counter back so a retry requests the
                            // same page; a failed refresh stays at 1.
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Posts>>> response) {
                        // Network errors follow the same rollback, show the localized
                        // network-anomaly text, and then defer to the base callback.
                        if (loadMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                        super.onError(response);
                    }
                });
    }
}
