/*
 * Sends each request to OkGo as a POST to a URL resolved by NetworkUrlSwitcher, and JsonCallback
 * parses the reply into a DataResponse. Any result other than "success" counts as failure. Read
 * requests push their data to the view. Posting, topping or untopping a comment reloads the first
 * comment page once the server accepts it. The comment page counter is state shared across calls,
 * so load-more depends on earlier loads. The like, unlike and remove requests report nothing to
 * the view.
 */
package cn.zenmedor.ipad.modules.picture.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.modules.picture.entity.PictureDetailsAndCommentsEntity;
import cn.zenmedor.ipad.modules.picture.viewfeatures.PictureDetailsView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * Loads a member's work list, picture details and comments, and sends comment and like actions.
 * The work list pages with mDataPageNum and the comment list with mCommentPageNum.
 */
public class PictureDetailsPresenter extends BasePresenter<PictureDetailsView> {
    /**
     * Page last requested for the comment list. Every call that is not a load-more resets it to 1,
     * and that includes the reloads after posting or topping.
     */
    private int mCommentPageNum;
    public PictureDetailsPresenter(@NonNull PictureDetailsView view) {
        super(view);
    }

    /**
     * 发现 - 作品详情
     */
    public void getPictureDetailsList(int userId, final boolean isLoadMore, int dataPageNum) {
        // The counter is overwritten from the argument before it is incremented, so the caller's
        // page number decides the next page, not the previous request. For example, dataPageNum 3
        // with isLoadMore true requests page 4, and with false requests page 1.
        mDataPageNum = dataPageNum;
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", userId);
        httpParams.put("contentType", 1);
        //点击加载更多为true时，分页数+1；刷新与初始时页数为1
        mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        httpParams.put("pageNum", mDataPageNum);
        // The page size comes from the app-wide constant here, while the comment list uses a fixed
        // 20.
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue());
        // With FIRST_CACHE_THEN_REQUEST, OkGo reads any cached response for this request before it
        // goes to the network.
        OkGo.<DataResponse<List<DetailsDataBean>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_PERSON_RESOURCE_LIST)).params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<List<DetailsDataBean>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<DetailsDataBean>>> response) {
                        DataResponse dataResponse = response.body();
                        // Calling equals on the constant makes a null result count as failure.
                        // isLoadMore is passed back so the view can tell which load failed.
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, isLoadMore);
                            return;
                        }
                        // A success with a null root triggers neither showPictureDetailList nor
                        // errorData, so the view gets no callback at all.
                        if (dataResponse.root != null) {
                            mView.showPictureDetailList((List<DetailsDataBean>) dataResponse.root, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<DetailsDataBean>>> response) {
                        // The base presenter's expenseErrorData runs before the callback's own
                        // onError.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * 发现 - 作品详情
     */
    public void getPictureDetails(int contentId , int userId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        // memberId comes from the userId argument here, whereas the comment and like requests read
        // it from MemberInfo.
        httpParams.put("memberId", userId);
        OkGo.<DataResponse<PictureDetailsAndCommentsEntity>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MODULE_CONTENT)).params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<PictureDetailsAndCommentsEntity>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<PictureDetailsAndCommentsEntity>> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // A failed result and a missing root are both reported with isLoadMore
                            // false, because this request is never paged.
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        if (dataResponse.root == null) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // The view only receives the inner content entity, never the wrapper.
                        mView.showPictureDetail(((PictureDetailsAndCommentsEntity) dataResponse.root).content);
                    }

                    @Override
                    public void onError(Response<DataResponse<PictureDetailsAndCommentsEntity>> response) {
                        // A network failure here uses a fixed message string, unlike
                        // findCommentList, which reads a string resource.
                        mView.errorData("网络错误", false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 发表评论
     * @param content 内容
     * @param contentId 内容 id
     */
    public void releaseComment(String content, final int contentId) {
        HttpParams params = new HttpParams();
        params.put("contentId", contentId);
        params.put("content", content);
        // The comment's author is the signed-in member, read from MemberInfo when the call is
        // made.
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CONTENT_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // A rejected post shows only the server message through errorData, and
                            // showReleaseCommentResult is not called.
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showReleaseCommentResult(true);
                        // After a successful post, comments reload from page 1 and scroll to the
                        // top. This also resets the comment page counter.
                        findCommentList(contentId, false, true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // Only a transport failure reports showReleaseCommentResult(false), and it
                        // does so after the base error handling.
                        expenseErrorData();
                        mView.showReleaseCommentResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 获取评论列表
     * @param contentId 内容 id
     * @param loadMore 是否加载更多
     */
    public void findCommentList(final int contentId, final boolean loadMore, final boolean scrollToTop) {
        // The counter starts at 0, so a first call with loadMore true still asks for page 1. After
        // a reset to 1, two load-more calls ask for pages 2 and 3.
        mCommentPageNum = loadMore ? ++mCommentPageNum : 1;
        HttpParams params = new HttpParams();
        params.put("contentId", contentId);
        params.put("pageNum", mCommentPageNum);
        params.put("memberId", MemberInfo.getInstance().getId());
        // Comment pages always hold a fixed 20 entries.
        params.put("count", 20);
        OkGo.<DataResponse<List<DynamicComment>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_COMMENT_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<DynamicComment>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<DynamicComment>>> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, loadMore);
                            return;
                        }
                        // root is passed on without a null check, so the view must accept a null
                        // list. scrollToTop is passed through unchanged.
                        mView.showPictureCommentList((List<DynamicComment>) dataResponse.root, loadMore, scrollToTop);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<DynamicComment>>> response) {
                        // The presenter has no Context of its own, so the message is read through
                        // the application instance.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the removal and ignores the reply. No view method is called from here, so any list
     * update is up to the caller.
     */
    public void removeComment(final int id) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_CONTENT_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }


    /**
     * 点赞
     * @param contentId 作品 id
     */
    public void likeContent(final int contentId) {
        // Like request whose reply is ignored and which never calls the view, so the caller
        // updates the shown like state itself.
        HttpParams params = new HttpParams();
        // The server expects the content id under the key id.
        params.put("id", contentId);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_CONTENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 取消点赞
     * @param contentId 作品 id
     */
    public void cancelLikeContent(final int contentId) {
        // Mirrors likeContent against the cancel endpoint, with the same keys, and its reply is
        // ignored in the same way.
        HttpParams params = new HttpParams();
        params.put("id", contentId);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_CONTENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 评论点赞
     * @param id 评论 id
     */
    public void likeComment(final int id) {
        // Same ignored-reply pattern as likeContent, except that id here is a comment id.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 评论取消点赞
     * @param id 评论 id
     */
    public void cancelLikeComment(final int id) {
        // Undoes likeComment, and its reply is ignored in the same way.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 置顶评论
     * @param id 评论 id
     */
    public void topComment(final int id, final int contentId) {
        // Only the comment id and the member are sent. contentId is used only to reload that
        // content's comments after success.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TOP_CONTENT_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // The first comment page is reloaded with scrollToTop true before the
                        // result is reported. The reload is only started here, and its list
                        // arrives later through showPictureCommentList.
                        findCommentList(contentId,  false, true);
                        // The first argument names the action, true for topping and false for
                        // untopping, and the second says whether it succeeded. A successful top
                        // gives (true, true).
                        mView.showTopCommentResult(true, true);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // A transport failure reports (true, false). A rejected result goes only
                        // to errorData and produces no showTopCommentResult call.
                        mView.showTopCommentResult(true, false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 取消置顶评论
     * @param id 评论 id
     */
    public void cancelTopComment(final int id, final int contentId) {
        // Same flow as topComment with the action flag false: success gives (false, true) and a
        // transport failure gives (false, false).
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_TOP_CONTENT_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        findCommentList(contentId,  false, true);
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
     * 评论举报
     * @param id 评论 id
     */
    public void reportComment(final int id) {
        // Unlike the other comment actions, success passes the server's own message to the view
        // instead of a flag.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", MemberInfo.getInstance().getId());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPORT_CONTENT_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showReportCommentResult(dataResponse.message);
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // On a transport failure only the base error handling runs, and the view
                        // gets no report result.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
