/*
 * Loads the 3D model post list page by page for a Picture3DModelListView. It keeps the page number
 * in the inherited mDataPageNum and reports each outcome through showData or errorData.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures.Picture3DModelListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Posts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class Picture3DModelListPresenter extends BasePresenter<Picture3DModelListView> {
    public Picture3DModelListPresenter(@NonNull Picture3DModelListView view) {
        super(view);
    }

    /**
     * 获取数据
     *
     * @param loadMore 是否加载更多
     */
    public void getData(final boolean loadMore) {
        HttpParams params = new HttpParams();
        // A refresh restarts at page 1 and load-more moves one page ahead; this endpoint takes the
        // number under the key "page".
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("page", mDataPageNum);
        params.put("count", 20);
        OkGo.<DataResponse<List<Posts>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_THR_D_MODEL_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Posts>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<Posts>>> response) {
                        DataResponse dataResponse = response.body();
                        // Only a "success" result shows data; any other result, including null,
                        // goes to errorData with the server message.
                        if ("success".equals(dataResponse.result)) {
                            mView.showData((List<Posts>) dataResponse.root, loadMore);
                        } else {
                            // Undoes the advance on a failed load-more so the same page is
                            // requested next time; for example, if page 5 fails, the counter goes
                            // back to 4.
                            if (loadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, loadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Posts>>> response) {
                        // Transport errors roll back the same way and report the localized
                        // network-anomaly text before the base callback handles the response.
                        if (loadMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                        super.onError(response);
                    }
                });
    }
}
