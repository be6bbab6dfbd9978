/*
 * Handles the replies under one comment: it pages them, posts new replies, and likes or unlikes
 * them, all as OkGo POSTs tagged with this presenter. It calls the same list endpoint as the
 * top-level comment list with a commentId added. Paging works the same way: mDataPageNum moves
 * before each request and moves back when a load-more fails.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicCommentChildView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class DynamicCommentChildPresenter extends BasePresenter<DynamicCommentChildView> {

    public DynamicCommentChildPresenter(@NonNull DynamicCommentChildView view) {
        super(view);
    }

    /**
     * scrollToTop is passed to the view untouched; a refresh asks for page 1 and a load-more for
     * the next page.
     */
    public void findCommentList(int contentId, int commentId, boolean isLoadMore,boolean scrollToTop) {
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        // commentId narrows the shared list endpoint to the replies of that one comment.
        httpParams.put("commentId", commentId);
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("count", 20);

        PostRequest<DataResponse<List<DynamicComment>>> request = OkGo.<DataResponse<List<DynamicComment>>>
                post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_COMMENT_LIST)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse<List<DynamicComment>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<DynamicComment>>> response) {
                DataResponse<List<DynamicComment>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    // The flags go back as given, so the view can tell which request this result
                    // answers.
                    mView.showDynamicCommentList(dataResponse.root, isLoadMore,scrollToTop);
                } else {
                    if (isLoadMore) {
                        // Restores the page so the next load-more asks again for the failed one.
                        mDataPageNum--;
                    }
                    mView.errorData(dataResponse.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<DynamicComment>>> response) {
                if (isLoadMore) {
                    mDataPageNum--;
                }
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }

    public void releaseComment(String content, int commentId, int commentMemberId, int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("content", content);
        httpParams.put("commentId", commentId);
        // A zero or negative value leaves commentMemberId out of the request entirely.
        if (commentMemberId > 0) {
            httpParams.put("commentMemberId", commentMemberId);
        }
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CONTENT_COMMENT)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showReleaseCommentResult(true);
                    // After a reply is posted, page 1 is reloaded with scrollToTop set to true.
                    findCommentList(contentId, commentId, false, true);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // expenseErrorData runs, and then the view gets a false release result.
                expenseErrorData();
                mView.showReleaseCommentResult(false);
                super.onError(response);
            }
        });
    }

    /**
     * Fire-and-forget like; the empty onSuccess ignores the reply and errors are not reported.
     */
    public void likeComment(int id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_COMMENT)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
            }
        });
    }

    /**
     * Same as likeComment but on the cancel-like endpoint.
     */
    public void cancelLikeComment(int id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_COMMENT)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
            }
        });
    }
}
