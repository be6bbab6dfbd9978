/*
 * Fetches an organisation's video tags and its paged videos with OkGo POST requests, and hands the
 * results to the view. Both requests read the cache first and then the network. They treat a reply
 * as good only when result is "success" and root is not null; otherwise they pass the server
 * message on. getVideoList keeps the page number in the inherited mDataPageNum and steps it back
 * when a load-more attempt fails.
 */
package cn.zenmedor.ipad.modules.internal.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.internal.entity.InternalTag;
import cn.zenmedor.ipad.modules.internal.viewfeatures.InternalVideoView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.video.Video;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class InternalVideoPresenter extends BasePresenter<InternalVideoView>{
    public InternalVideoPresenter(@NonNull InternalVideoView view) {
        super(view);
    }

    /**
     * 获取视频标签
     */
    public void getVideoTag(int mOrgId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", mOrgId);
        httpParams.put("type", 5);

        PostRequest request = OkGo.<DataResponse<List<InternalTag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_WORK_PICTURE_TAG))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        request.execute(new JsonCallback<DataResponse<List<InternalTag>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<InternalTag>>> response) {
                DataResponse<List<InternalTag>> dataResponse = response.body();
                // A missing or failed reply body goes to view.error with the server's message, and
                // no tag list is shown.
                if ("success".equals(dataResponse.result) && dataResponse.root != null) {
                    // Appends a tag named "全部" with code "001" to the end of the server's list.
                    // getVideoList recognises it by that name and then sends no tagId.
                    InternalTag tag = new InternalTag();
                    tag.code = "001";
                    tag.name = "全部";
                    dataResponse.root.add(tag);
                    mView.showTag(dataResponse.root);
                } else {
                    mView.error(dataResponse.message);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<InternalTag>>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * 根据标签获取视频信息
     */
    public void getVideoList(int mOrgId, InternalTag tag, final boolean isLoadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", mOrgId);
        // A null tag or the "全部" entry means no tag filter, so tagId is left out of the request.
        if (tag != null && !"全部".equals(tag.name)){
            httpParams.put("tagId", tag.id);
        }
        // A fresh load resets to page 1, and each load-more asks for the next page. Example: after
        // pages 1, 2 and 3, a failed page 3 decrements the number back to 2, so the next load-more
        // asks for page 3 again.
        mDataPageNum = isLoadMore ? mDataPageNum+1 : 1;
        httpParams.put("pageNum", mDataPageNum);
        // count is the same PAGE_COUNT_NUM the fragment compares against to decide that paging has
        // ended.
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue());

        PostRequest request = OkGo.<DataResponse<List<Video>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_VIDEO_BY_TAG))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);

        request.execute(new JsonCallback<DataResponse<List<Video>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Video>>> response) {
                DataResponse<List<Video>> dataResponse = response.body();
                // isLoadMore is final so this later callback can pass it back, and the view can
                // tell an appended page from a fresh one.
                if ("success".equals(dataResponse.result) && dataResponse.root != null) {
                    mView.showVideoList(isLoadMore, dataResponse.root);
                } else {
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Video>>> response) {
                // A network failure also undoes the load-more page step, then reports the generic
                // network message from the app's resources.
                if (isLoadMore) mDataPageNum--;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }

}
