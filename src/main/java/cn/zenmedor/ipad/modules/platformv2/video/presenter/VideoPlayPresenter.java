/*
 * Drives the video playback screen. It fetches the package detail whose contents list the playable
 * videos, toggles the current video's collection state, and records a viewing in the member's
 * history. collect and cancelCollect share the collecting flag, so only one of them is in flight
 * at a time. On success both write the new collection state into the passed Resource before
 * calling collectResult, so the view reads the outcome from that same object.
 */
package cn.zenmedor.ipad.modules.platformv2.video.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.video.viewfeatures.VideoPlayView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class VideoPlayPresenter extends BasePresenter<VideoPlayView> {
    /**
     * True while a collect or cancel request is in flight. It is set before sending and cleared in
     * both the success and error callbacks, so a quick second tap returns at once instead of
     * sending a duplicate.
     */
    private boolean collecting;

    public VideoPlayPresenter(@NonNull VideoPlayView view) {
        super(view);
    }

    /**
     * Posts the member, category and content ids and hands the view the contents of the returned
     * package. A missing root yields a null list. isLoadMore is only echoed back to the view.
     */
    public void getResource(final int contentId, final int catId, final int checkedPosition, final boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("catId", catId);
        params.put("contentId", contentId);
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PACKAGE_DETAIL))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> dataResponse = response.body();
                        // A refused request goes to errorData as a non-load-more error, and
                        // processing stops here.
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showResourceList(dataResponse.root == null ? null : dataResponse.root.contents, isLoadMore);
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        // Transport errors go through the inherited expenseErrorData rather than
                        // errorData.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Adds the resource to the member's collection under catId. A null resource sends content id 0
     * and still reports back to the view.
     */
    public void collect(final Resource resource, final int catId) {
        if (collecting) return;
        collecting = true;
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("catId", catId);
        params.put("contentId", resource == null ? 0 : resource.id);
        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PUBLIC_COLLECTION))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource.Collection>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            if (resource != null) {
                                // On success the server returns the new collection record. Storing
                                // it on the resource gives cancelCollect the id it later sends.
                                resource.collection = (Resource.Collection) dataResponse.root;
                            }
                        }
                        // Called whether or not the server accepted. The view can tell the outcome
                        // from whether resource.collection changed.
                        mView.collectResult(resource, dataResponse.message);
                        collecting = false;
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource.Collection>> response) {
                        mView.collectResult(resource, BasicApplication.getInstance().getString(R.string.network_anomaly));
                        collecting = false;
                        super.onError(response);
                    }
                });
    }

    /**
     * Removes a collection by its record id, sent as ids. If the resource or its collection is
     * null, 0 is sent, for example when cancelling before any collect has succeeded.
     */
    public void cancelCollect(final Resource resource) {
        if (collecting) return;
        collecting = true;
        HttpParams params = new HttpParams();
        params.put("ids", resource == null ? 0 : resource.collection == null ? 0 : resource.collection.id);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_PUBLIC_COLLECTION))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            if (resource != null) {
                                // Clearing the record marks the resource as not collected when
                                // collectResult reads it.
                                resource.collection = null;
                            }
                        }
                        mView.collectResult(resource, dataResponse.message);
                        collecting = false;
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.collectResult(resource, BasicApplication.getInstance().getString(R.string.network_anomaly));
                        collecting = false;
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts a viewing record for contentId. This request reports nothing to the view.
     */
    public void addVideoHistory(int contentId) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("contentId", contentId);
        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PUBLIC_VIDEO_HISTORY))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource.Collection>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource.Collection>> response) {

                    }
                });
    }
}
