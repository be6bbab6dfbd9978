/*
 * Serves the replies under one comment of a live recording: loading them page by page, posting a
 * reply, and liking or unliking a reply. Every request carries the current member id. A successful
 * post reloads page 1 so that the new reply appears. The results of like and unlike are not read
 * by this presenter.
 */
package cn.zenmedor.ipad.modules.school.live.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolRecordCommentChildView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolRecordCommentChildPresenter extends BasePresenter<SchoolRecordCommentChildView> {
    public SchoolRecordCommentChildPresenter(@NonNull SchoolRecordCommentChildView view) {
        super(view);
    }

    /**
     * Pages of 20 replies for one comment. A fresh load resets to page 1, and load-more advances
     * the stored page before the request. scrollToTop is passed through unchanged to the view.
     */
    public void findCommentList(int liveRecordId, final int commentId, final boolean canLoadMore, final boolean scrollToTop) {
        mDataPageNum = canLoadMore ? (mDataPageNum + 1) : 1;
        // A plain HttpParams is used, so nothing that createHttpParams adds in the other
        // presenters is part of this request.
        HttpParams params = new HttpParams();
        params.put("liveRecordId", liveRecordId);
        params.put("commentId", commentId);
        params.put("pageNum", mDataPageNum);
        //获取当前会员Id
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("count", 20);
        OkGo.<DataResponse<List<DynamicComment>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_RECORD_COMMENT_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<DynamicComment>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<DynamicComment>>> response) {
                        DataResponse<List<DynamicComment>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, canLoadMore);
                            return;
                        }
                        mView.showDynamicCommentList(dataResponse.root, canLoadMore, scrollToTop);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<DynamicComment>>> response) {
                        // Network failures show the generic network-anomaly string with the same
                        // load-more flag.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), canLoadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts a reply to commentId under the recording; commentMemberId is sent only when it is
     * above 0, so 0 posts without that field.
     */
    public void releaseComment(String comment, final int commentId, int commentMemberId,final int liveRecordId) {
        HttpParams params = new HttpParams();
        params.put("liveRecordId", liveRecordId);
        params.put("content", comment);
        params.put("commentId", commentId);
        if (commentMemberId > 0) {
            params.put("commentMemberId", commentMemberId);
        }
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_LIVE_RECORD_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // A non-success result shows the server message and neither reports a
                            // release result nor reloads the list.
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showReleaseCommentResult(true);
                        // The reload uses page 1 with scrollToTop set, so the view scrolls to
                        // where the new reply shows.
                        findCommentList(liveRecordId,commentId,false,true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // On a network error the view gets both the inherited error handling and a
                        // false release result.
                        expenseErrorData();
                        mView.showReleaseCommentResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Fire-and-forget like: the success body is ignored, and errors are left to JsonCallback's own
     * onError.
     */
    public void likeComment(int commentId) {
        HttpParams params = new HttpParams();
        params.put("id", commentId);
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_LIVE_RECORD_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {

                    }
                });
    }

    /**
     * Counterpart of likeComment on the cancel endpoint, with the same id and memberId params and
     * the same ignored result.
     */
    public void cancelLikeComment(int commentId) {
        HttpParams params = new HttpParams();
        params.put("id", commentId);
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_LIVE_RECORD_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }
}
