/*
 * Sends comment requests for one piece of content as OkGo POSTs tagged with this presenter, and
 * reports the outcomes to a CommentBehaviorView. Only findCommentList pages: it uses the inherited
 * mDataPageNum, moving it before the request and moving it back when a load-more fails, so the
 * same page is asked for again. Posting, topping and untopping a comment reload page 1 on success.
 * A server result other than "success" goes to errorData with the server's message. Like, unlike
 * and remove send their request and ignore the reply.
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
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.CommentBehaviorView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class CommentBehaviorPresenter extends BasePresenter<CommentBehaviorView> {

    public CommentBehaviorPresenter(@NonNull CommentBehaviorView view) {
        super(view);
    }

    public void findCommentList(int contentId, boolean isLoadMore) {
        // The page moves before the request: at page 3, a load-more asks for 4, and a refresh
        // always asks for 1.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // Twenty comments per page.
        httpParams.put("count", 20);

        // The presenter is the request tag, so OkGo can address these requests by that tag.
        PostRequest<DataResponse<List<DynamicComment>>> request = OkGo.<DataResponse<List<DynamicComment>>>
                post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_COMMENT_LIST)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse<List<DynamicComment>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<DynamicComment>>> response) {
                DataResponse<List<DynamicComment>> dataResponse = response.body();
                // Only the exact string "success" counts; any other result, null included, takes
                // the error branch.
                if ("success".equals(dataResponse.result)) {
                    // isLoadMore goes back to the view so it knows which kind of request this
                    // answers.
                    mView.showCommentListData(dataResponse.root, isLoadMore);
                } else {
                    if (isLoadMore) {
                        // Undoes the early increment so the next load-more asks again for the
                        // failed page; a refresh stays at 1.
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
                // Network failures show a fixed localized message rather than a server one.
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                // The view is told first, and then the base callback runs.
                super.onError(response);
            }
        });
    }

    public void releaseComment(String content, int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("content", content);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // Uses raw types; the reply is read only for result and message.
        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CONTENT_COMMENT)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showReleaseCommentResult(true);
                    // Reloads from page 1, which resets any load-more progress.
                    findCommentList(contentId, false);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // Besides expenseErrorData, the view also gets a false release result.
                expenseErrorData();
                mView.showReleaseCommentResult(false);
                super.onError(response);
            }
        });
    }

    public void removeComment(DynamicComment comment) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", comment.id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        String urlPath;
        // A comment by the current member uses the plain removal path; a comment by anyone else
        // goes to the BY_TEACHER path.
        if (comment.memberId == MemberInfo.getInstance().getId()) {
            urlPath = HttpServerURI.REMOVE_CONTENT_COMMENT;
        } else {
            urlPath = HttpServerURI.REMOVE_CONTENT_COMMENT_BY_TEACHER;
        }
        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(urlPath)).tag(this).params(httpParams);
        // The reply is ignored and the list is not reloaded here.
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
            }
        });
    }

    /**
     * Fire-and-forget: neither a result nor an error reaches the view.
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

    /**
     * The first flag of showTopCommentResult tells top (true) from untop (false), and the second
     * tells success; the list reload starts before the view hears of success.
     */
    public void topComment(int id, int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.TOP_CONTENT_COMMENT)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    findCommentList(contentId, false);
                    mView.showTopCommentResult(true, true);
                } else {
                    // A server refusal goes to errorData, not to showTopCommentResult.
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                mView.showTopCommentResult(true, false);
                super.onError(response);
            }
        });
    }

    /**
     * Mirrors topComment, with false as the first flag.
     */
    public void cancelTopComment(int id, int contentId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_TOP_CONTENT_COMMENT)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    findCommentList(contentId, false);
                    mView.showTopCommentResult(false, true);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                mView.showTopCommentResult(false, false);
                super.onError(response);
            }
        });
    }

    public void reportComment(int id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        PostRequest request = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPORT_CONTENT_COMMENT)).tag(this).params(httpParams);
        request.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showReportCommentResult(true);
                } else {
                    mView.errorData(dataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // On a network failure only expenseErrorData runs; showReportCommentResult is not
                // called.
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
