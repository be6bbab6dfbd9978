/*
 * Loads, clears and deletes the current member's public video viewing history over HTTP and
 * reports each outcome to the history view. Every request posts the member id from MemberInfo.
 * Every success and error path ends in a call on the view. Paging state lives in the inherited
 * mDataPageNum. getHistories moves it forward before a request and moves it back when a load-more
 * fails.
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
import cn.zenmedor.ipad.modules.platformv2.video.viewfeatures.VideoHistoryView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VideoHistoryPresenter extends BasePresenter<VideoHistoryView> {
    public VideoHistoryPresenter(@NonNull VideoHistoryView view) {
        super(view);
    }

    public void getHistories(final boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // A refresh restarts at page 1. A load-more advances before sending, so the request asks
        // for the next page: after pages 1 and 2, mDataPageNum is 2 and load-more requests 3.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        // Tagging the request with the presenter lets OkGo cancel this presenter's pending
        // requests by tag.
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_PUBLIC_VIDEO_HISTORY))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Resource>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                        DataResponse<List<Resource>> dataResponse = response.body();
                        // Comparing from the literal keeps a null result from throwing. Any result
                        // other than "success" is treated as a server refusal.
                        if ("success".equals(dataResponse.result)) {
                            mView.showHistories(dataResponse.root, isLoadMore);
                        } else {
                            // Undo the advance so the next load-more retries the same page: 3 goes
                            // back to 2, and the retry asks for 3 again. A failed refresh stays at
                            // page 1.
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Resource>>> response) {
                        // Same rollback as a refused response, then a generic network message
                        // taken from string resources.
                        if (isLoadMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * Deletes the member's whole history in one request. The view gets the server message and
     * whether the result was "success".
     */
    public void clearHistories() {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_BATCH_VIDEO_HISTORY))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        mView.clearResult(dataResponse.message, "success".equals(dataResponse.result));
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.clearResult(BasicApplication.getInstance().getString(R.string.network_anomaly), false);
                        super.onError(response);
                    }
                });
    }

    /**
     * position is not sent to the server. It is carried through both callbacks so the view knows
     * which row the result concerns.
     */
    public void removeHistory(final int contentId, final int position) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("contentId", contentId);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_PUBLIC_VIDEO_HISTORY))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        mView.removeResult(dataResponse.message, "success".equals(dataResponse.result), position);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.removeResult(BasicApplication.getInstance().getString(R.string.network_anomaly), false, position);
                        super.onError(response);
                    }
                });
    }
}
