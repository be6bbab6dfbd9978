/*
 * Sends the recorded-live screen's requests to the server and reports the results to the
 * SchoolRecordLiveView held as mView. Every method builds HttpParams with the current member id
 * from MemberInfo and posts to an HttpServerURI path resolved by NetworkUrlSwitcher. Most
 * callbacks read the body and treat any result other than "success" as a server refusal. Comment
 * paging shares one counter, mDataPageNum, which only findCommentList moves. Pinning, unpinning
 * and publishing a comment each request the first comment page again on success, so the shown list
 * picks up the change.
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
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolRecordLiveView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class SchoolRecordPresenter extends BasePresenter<SchoolRecordLiveView> {

    public SchoolRecordPresenter(@NonNull SchoolRecordLiveView view) {
        super(view);
    }

    /**
     * Loads one record's details for the current member and passes the root object to
     * showRecordLiveDetails.
     */
    public void getSchoolRecordDetails(int liveRecordId){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",liveRecordId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // tag(this) marks the request with this presenter, so OkGo can cancel all of its pending
        // calls by that one tag.
        OkGo.<DataResponse<SchoolRecordLive>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_RECORD)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<SchoolRecordLive>>() {
            @Override
            public void onSuccess(Response<DataResponse<SchoolRecordLive>> response) {
                DataResponse<SchoolRecordLive> dataResponse = response.body();
                // Comparing from the literal keeps a null result from throwing; any other value
                // goes to the view as an error with isLoadMore false.
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showRecordLiveDetails(dataResponse.root);
            }

            @Override
            public void onError(Response<DataResponse<SchoolRecordLive>> response) {
                // A transport or parse failure is passed to expenseErrorData before the base
                // callback's own handling runs.
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * Posts a like for a recorded live; the reply is never read, so no view method is called for
     * this request.
     */
    public void likeContent(int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);//直播记录ID
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_LIVE_RECORD)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }
        });
    }

    /**
     * Reverses likeContent with the same two parameters on the cancel endpoint; again the reply is
     * not read.
     */
    public void cancelLikeContent(int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);//直播记录ID
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_LIVE_RECORD)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }
        });
    }

    /**
     * Same pattern as likeContent, but the target id is a comment.
     */
    public void likeComment(int commentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);//评论ID
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_LIVE_RECORD_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }
        });
    }

    /**
     * Undoes likeComment; the reply is ignored.
     */
    public void cancelLikeComment(int commentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);//评论ID
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_LIVE_RECORD_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }
        });
    }

    /**
     * Pins a comment. contentId is not sent to the server; it only names which record's comments
     * to reload once the server accepts.
     */
    public void topComment(int commentId,int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);//评论ID
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TOP_LIVE_RECORD_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message,false);
                    return;
                }
                // Reloads page 1 (isLoadMore false) with scrolling on, so the list shows the new
                // pinned state.
                findCommentList(contentId,false,true);
                // The first flag marks a pin, the second success; a server refusal above reaches
                // only errorData, never showTopCommentResult.
                mView.showTopCommentResult(true,true);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                mView.showTopCommentResult(true,false);
                super.onError(response);
            }
        });
    }

    /**
     * Mirror of topComment for unpinning: showTopCommentResult gets false as its first flag.
     */
    public void cancelTopComment(int commentId,int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);//评论ID
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_TOP_LIVE_RECORD_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message,false);
                    return;
                }
                findCommentList(contentId,false,true);
                mView.showTopCommentResult(false,true);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                mView.showTopCommentResult(false,false);
                super.onError(response);
            }
        });
    }


    /**
     * Loads one page of 20 comments for a record. A refresh resets mDataPageNum to 1; load-more
     * bumps it before sending and undoes the bump on any failure, so a retry asks for the same
     * page. Example: after pages 1 and 2 the counter is 2, load-more sends 3, and if that fails it
     * drops back to 2.
     */
    public void findCommentList(int contentId,boolean isLoadMore,final boolean isScroll) {
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        HttpParams httpParams = new HttpParams();
        httpParams.put("liveRecordId", contentId);//直播记录ID
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<DynamicComment>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_RECORD_COMMENT_LIST)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<List<DynamicComment>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<DynamicComment>>> response) {
                DataResponse<List<DynamicComment>> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    // Only load-more moved the counter, so only load-more rolls it back.
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, isLoadMore);
                    return;
                }
                mView.showCommentList(dataResponse.root, isLoadMore, isScroll);
            }

            @Override
            public void onError(Response<DataResponse<List<DynamicComment>>> response) {
                if (isLoadMore) mDataPageNum--;
                // Transport failures show the generic network-anomaly string resource instead of a
                // server message.
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }


    /**
     * Publishes a comment on a record; on success the view is told first, then the first comment
     * page is requested with scrolling on.
     */
    public void releaseComment(String commentContent, final int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("liveRecordId", contentId);//直播记录ID
        httpParams.put("content", commentContent);
        httpParams.put("memberId", MemberInfo.getInstance().getId());//登录用户ID
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_LIVE_RECORD_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showReleaseCommentResult(true);
                findCommentList(contentId,false,true);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // The view also gets showReleaseCommentResult(false) here, beyond what
                // expenseErrorData does.
                expenseErrorData();
                mView.showReleaseCommentResult(false);
                super.onError(response);
            }
        });
    }

    /**
     * Fetches the records of one live home in a single request: page 1 with count 99, and no
     * further page is ever requested here.
     */
    public void getRecordLiveList(int liveHomeId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("liveHomeId", liveHomeId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("pageNum", 1);
        httpParams.put("count", 99);
        OkGo.<DataResponse<List<SchoolRecordLive>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_RECORD_LIST_V2)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse<List<SchoolRecordLive>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<SchoolRecordLive>>> response) {
                DataResponse<List<SchoolRecordLive>> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showRecordLiveList(dataResponse.root);
            }

            @Override
            public void onError(Response<DataResponse<List<SchoolRecordLive>>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }


    /**
     * Sends commentId to the remove-comment endpoint; on success the server's message goes to
     * showDeleteCommentResult, and no list reload is started here.
     */
    public void deleteDynamic(int commentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_LIVE_RECORD_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message,false);
                    return;
                }
                mView.showDeleteCommentResult(true,dataResponse.message);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
