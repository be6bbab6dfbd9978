/*
 * Loads one resource's detail and adds it to or removes it from the member's collection, reporting
 * to a BaseResourceDetailView. getResourceDetail posts contentId, catId and memberId, then passes
 * root to showResourceDetail or the server message to errorData. collect and cancelCollect share
 * the collecting flag and write or clear iResource.collection on success. They report only a
 * message through collectResult, whether the request succeeded, was refused or hit a transport
 * error. Unlike the home presenter, these two methods have no member-id check.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class BaseResourceDetailPresenter extends BasePresenter<BaseResourceDetailView> {
    public BaseResourceDetailPresenter(@NonNull BaseResourceDetailView view) {
        super(view);
    }

    /**
     * A refused reply goes to errorData with false and skips showResourceDetail. A transport error
     * goes to expenseErrorData before the superclass callback.
     */
    public void getResourceDetail(int contentId, int catId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("catId", catId);
        httpParams.put("contentId", contentId);
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PACKAGE_DETAIL))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showResourceDetail(dataResponse.root);
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Busy flag shared by collect and cancelCollect. It is set before the post and cleared in
     * every callback after the view call; while it is set, both methods return without posting.
     */
    private boolean collecting;

    /**
     * The request is sent for any member id, negative ones included.
     */
    public void collect(final Resource iResource, int catId) {
        if (collecting) return;
        collecting = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("catId", catId);
        // A null resource still posts, with contentId 0.
        httpParams.put("contentId", iResource == null ? 0 : iResource.id);

        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PUBLIC_COLLECTION))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Resource.Collection>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
                        DataResponse<Resource.Collection> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            if (iResource != null) {
                                // The stored collection supplies the id that cancelCollect sends
                                // as ids.
                                iResource.collection = dataResponse.root;
                            }
                        }
                        // The view gets only the message, not the resource, so it must read
                        // iResource.collection to tell success from refusal.
                        mView.collectResult(dataResponse.message);
                        collecting = false;
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource.Collection>> response) {
                        mView.collectResult(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        collecting = false;
                        super.onError(response);
                    }
                });

    }

    /**
     * 取消收藏
     */
    public void cancelCollect(final Resource iResource) {
        if (collecting) return;
        collecting = true;
        HttpParams httpParams = new HttpParams();
        // Removal is keyed by the collection id stored by collect. A null resource or a null
        // collection sends ids 0.
        httpParams.put("ids", iResource == null ? 0 : iResource.collection == null ? 0 : iResource.collection.id);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_PUBLIC_COLLECTION))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            if (iResource != null) {
                                // Clearing the field marks the resource as not collected for the
                                // view and for later calls.
                                iResource.collection = null;
                            }
                        }
                        mView.collectResult(dataResponse.message);
                        collecting = false;
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // Transport errors report the network_anomaly string resource and leave
                        // the resource unchanged.
                        mView.collectResult(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        collecting = false;
                        super.onError(response);
                    }
                });
    }
}
