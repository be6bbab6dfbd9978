/*
 * Drives the video details screen by posting OkGo requests and passing results to a
 * VideoDetailsView held as mView. Each request builds HttpParams, resolves its endpoint through
 * NetworkUrlSwitcher, and treats the parsed DataResponse as failed unless its result equals
 * "success". Comment paging lives in mDataPageNum, inherited from BasePresenter: findCommentList
 * resets or advances it and rolls it back when a load-more fails. Posting, topping and untopping a
 * comment each reload the first comment page on success. Every request except getVideoDetails
 * carries this presenter as its OkGo tag; getVideoDetails instead uses cache-first mode.
 */
package cn.zenmedor.ipad.modules.video.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.video.entity.VideoDetailsAndCommentsEntity;
import cn.zenmedor.ipad.modules.video.viewfeatures.VideoDetailsView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class VideoDetailsPresenter extends BasePresenter<VideoDetailsView> {

    /**
     * The view handed to BasePresenter is what every callback below reaches as mView.
     */
    public VideoDetailsPresenter(@NonNull VideoDetailsView view) {
        super(view);
    }

    /**
     * 获取视频详情及评论列表
     *
     * @param contentId      视频ID
     * @param curMemberId    当前用户ID
     */
    public void getVideoDetails(int contentId, int curMemberId) {
        // Unlike the other requests, the member id comes from the caller rather than MemberInfo,
        // and one response carries both the details and a list of comments.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", curMemberId);
        // With FIRST_CACHE_THEN_REQUEST OkGo looks up a cached copy of this response before
        // sending the request, and still sends the request afterwards.
        OkGo.<DataResponse<VideoDetailsAndCommentsEntity>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MODULE_CONTENT))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<VideoDetailsAndCommentsEntity>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<VideoDetailsAndCommentsEntity>> response) {
                        DataResponse<VideoDetailsAndCommentsEntity> dataResponse = response.body();
                        // Comparing from the literal keeps a null result from throwing; any other
                        // value counts as failure, and false marks this as not a load-more.
                        if (!"success".equals(dataResponse.result)) {
                            //出错了
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // On success root is read without a null check, and the details reach the
                        // view before the comments.
                        mView.showVideoDetails(dataResponse.root.content);
                        mView.showVideoComments(dataResponse.root.comments);
                    }

                    @Override
                    public void onError(Response<DataResponse<VideoDetailsAndCommentsEntity>> response) {
                        // Transport or parse failures get a fixed message, then JsonCallback's own
                        // onError runs.
                        mView.errorData("网络错误", false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 查看评论列表
     *
     * @param contentId  当前视频ID
     * @param pullToUp   是否上拉加载
     *                   true:是，false:否, 为false时，表示是刚进话题列表或者下拉刷新的
     * @param needScroll 是否需要滚动到顶部
     */
    public void findCommentList(final int contentId, final boolean pullToUp, final boolean needScroll) {
        // mDataPageNum is shared presenter state: a load-more advances it and anything else
        // restarts at page one. With mDataPageNum at 3, pullToUp true requests page 4, while false
        // requests page 1.
        mDataPageNum = pullToUp ? (mDataPageNum + 1) : 1;
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // The page size sent to the server is 20 comments.
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<DynamicComment>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_COMMENT_LIST))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<DynamicComment>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<DynamicComment>>> response) {
                        DataResponse<List<DynamicComment>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            //出错了
                            if (pullToUp) mDataPageNum--;
                            mView.errorData(dataResponse.message, pullToUp);
                            return;
                        }
                        // The page and both original flags go to the view unchanged.
                        mView.showDynamicCommentList(dataResponse.root, pullToUp, needScroll);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<DynamicComment>>> response) {
                        // Same rollback as the server-error path; here the message text comes from
                        // the app's string resources.
                        if (pullToUp) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), pullToUp);
                        super.onError(response);
                    }
                });
    }

    /**
     * 发布评论
     *
     * @param commentContent 发布的评论内容
     * @param contentId      内容ID
     */
    public void releaseComment(String commentContent, final int contentId) {
        // The comment is posted as the current member read from MemberInfo.
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("content", commentContent);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CONTENT_COMMENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // A server rejection is reported through errorData only, so
                        // showReleaseCommentResult is not called on this path.
                        if (!"success".equals(dataResponse.result)) {
                            //出错了
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // The view is told the post worked before the list reload is even sent,
                        // and the reloaded page arrives later through showDynamicCommentList.
                        mView.showReleaseCommentResult(true);
                        //重新加载一下评论列表
                        //第二个参数false表示是刚进话题列表或者下拉刷新
                        //第三个参数true表示需要滚动到顶部
                        findCommentList(contentId, false, true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // A transport failure first runs the inherited expenseErrorData, then
                        // reports false to the view.
                        expenseErrorData();
                        mView.showReleaseCommentResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 删除评论
     *
     * @param comment 评论实体类
     */
    public void removeComment(DynamicComment comment) {
        // Both delete endpoints receive the same id and memberId parameters; only the URL chosen
        // below differs.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", comment.id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        String url;
        //获取自己的ID和评论者的ID，相等的话，说明评论者就是自己，不相等的话，就要调用老师删除评论接口
        if (comment.memberId == MemberInfo.getInstance().getId()) {
            //评论者就是自己，调用删除自己的评论接口
            url = HttpServerURI.REMOVE_CONTENT_COMMENT;
        } else {
            //评论者不是自己，调用老师删除评论接口
            url = HttpServerURI.REMOVE_CONTENT_COMMENT_BY_TEACHER;
        }
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(url))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 点赞内容
     *
     * @param contentId 内容ID
     */
    public void likeContent(int contentId) {
        // The key id holds a content id here, as in cancelLikeContent, while likeComment and
        // cancelLikeComment send a comment id under the same key; the endpoint alone tells the
        // kind of target.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_CONTENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 取消点赞内容
     *
     * @param contentId 内容ID
     */
    public void cancelLikeContent(int contentId) {
        // Mirror of likeContent: same parameters, different endpoint.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_CONTENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 点赞评论
     *
     * @param commentId 评论ID
     */
    public void likeComment(int commentId) {
        // Same id and memberId shape as likeContent, with id holding a comment id.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_COMMENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 取消点赞评论
     *
     * @param commentId 评论ID
     */
    public void cancelLikeComment(int commentId) {
        // Mirror of likeComment on the cancel endpoint.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_COMMENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 置顶评论
     *
     * @param commentId 评论ID
     * @param contentId 所属的内容ID
     */
    public void topComment(int commentId, final int contentId) {
        // Only the comment id is sent; contentId is final so the success callback can capture it
        // for the reload.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TOP_CONTENT_COMMENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // A server rejection goes through errorData and skips
                        // showTopCommentResult, so the view gets one of the two callbacks, not
                        // both.
                        if (!"success".equals(dataResponse.result)) {
                            //出错了
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        //第二个参数false表示是刚进话题列表或者下拉刷新
                        //第三个参数true表示需要滚动到顶部
                        findCommentList(contentId, false, true);
                        // The first argument true marks a top action and the second marks success;
                        // findCommentList only sends its request, so this result reaches the view
                        // before the reloaded list does.
                        mView.showTopCommentResult(true, true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // A transport failure reports (true, false): a top action that failed.
                        mView.showTopCommentResult(true, false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 取消置顶评论
     *
     * @param commentId 评论ID
     * @param contentId 所属的内容ID
     */
    public void cancelTopComment(int commentId, final int contentId) {
        // Same flow as topComment on the cancel endpoint; the view tells the two apart by the
        // first argument of showTopCommentResult.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_TOP_CONTENT_COMMENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            //出错了
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        //第二个参数false表示是刚进话题列表或者下拉刷新
                        //第三个参数true表示需要滚动到顶部
                        findCommentList(contentId, false, true);
                        // (false, true) means an untop that succeeded; (false, false) below means
                        // it failed.
                        mView.showTopCommentResult(false, true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showTopCommentResult(false, false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 举报评论
     *
     * @param commentId 评论ID
     */
    public void reportComment(int commentId) {
        // Reports the comment as the current member; no comment reload follows, unlike the top and
        // untop actions.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPORT_CONTENT_COMMENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            //出错了
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // Only success is ever sent to showReportCommentResult; both failure paths
                        // use errorData with false instead.
                        mView.showReportCommentResult(true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.errorData("网络错误", false);
                        super.onError(response);
                    }
                });
    }
}
