/*
 * Sends the home-page and content-lookup requests through OkGo and passes each result to the view.
 * getHomeResources sends the category id and the current member id. On success it calls
 * showHomeResources; a non-success result calls errorData with the server message; a network
 * failure runs expenseErrorData before the base error handling. queryResource sends a content id
 * and category id. Each of its outcomes ends in one queryResourceResult call, which receives null
 * when no resource was obtained, and failures also show a message first.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class BasePlatformPresenter<V extends BasePlatformView> extends BasePresenter<V> {
    public BasePlatformPresenter(@NonNull V view) {
        super(view);
    }

    public void getHomeResources(int catId) {
        HttpParams params = new HttpParams();
        params.put("catId", catId);
        // Sends the logged-in member's id so the server can tailor the home data to that member.
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse<Home>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_HOME_PAGE_INFO)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Home>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Home>> response) {
                        DataResponse<Home> dataResponse = response.body();
                        // A null result counts as failure here too, and the view receives the
                        // server's message with isLoadMore false.
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                        } else {
                            // root is passed on as received, so showHomeResources gets whatever
                            // object the server returned.
                            mView.showHomeResources(dataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Home>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    public void queryResource(int id, int catId) {
        HttpParams params = new HttpParams();
        params.put("contentId", id);
        params.put("catId", catId);
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BASE_INFO)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> dataResponse = response.body();
                        // A success result with a null root still reaches the view as null.
                        if ("success".equals(dataResponse.result)) {
                            mView.queryResourceResult(dataResponse.root);
                        } else {
                            // The server message is shown first, then null tells the view that no
                            // resource is available.
                            mView.message(dataResponse.message);
                            mView.queryResourceResult(null);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        // A network failure shows the generic network-anomaly string and also
                        // reports null, so the view handles a failed lookup the same way whatever
                        // the cause.
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.queryResourceResult(null);
                        super.onError(response);
                    }
                });
    }
}
