/*
 * Presents one "dynamic" (a post) and its comment thread to a DynamicDetailView by posting form
 * requests through OkGo and turning each reply into a view callback. Every request carries the
 * signed-in member's id from MemberInfo, and its URL comes from NetworkUrlSwitcher. A reply counts
 * as successful only when its result field equals "success"; anything else goes to errorData with
 * the server message. Comment paging uses the page counter inherited from BasePresenter.
 * Releasing, topping or untopping a comment reloads page 1 of the list. Like and unlike calls
 * ignore their replies.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicAttachmentBean;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicDetailBean;
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicDetailView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class DynamicDetailPresenter extends BasePresenter<DynamicDetailView>
{
    public DynamicDetailPresenter(@NonNull DynamicDetailView view)
    {
        super(view);
    }

    /**
     * Loads a single post for the current member. It marks a lone image attachment so the view can
     * lay it out differently, then passes the post to showDynamicDetail.
     */
    public void findDynamic(int id)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("id", id);
        httpParams.put("count", 0);
        OkGo.<DataResponse<DynamicDetailBean>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_DYNAMIC)).tag(this).params(httpParams).execute(
                new JsonCallback<DataResponse<DynamicDetailBean>>()
                {
                    @Override
                    public void onSuccess(Response<DataResponse<DynamicDetailBean>> response)
                    {
                        DataResponse<DynamicDetailBean> data = response.body();
                        // A reply is rejected unless the result is "success" and both root and
                        // root.content are present, so showDynamicDetail never receives null.
                        // Rejections are reported with isLoadMore false because this call has no
                        // paging.
                        if (!"success".equals(data.result) || data.root == null || data.root.content == null)
                        {
                            mView.errorData(data.message, false);
                        } else
                        {
                            DynamicBean dynamicBean = data.root.content;
                            List<DynamicAttachmentBean> dynamicAttachmentBeanList = dynamicBean.attachments;
                            if (dynamicAttachmentBeanList != null && dynamicAttachmentBeanList.size() > 0)
                            {
                                List<DynamicAttachmentBean> images = new ArrayList<>();
                                // Only attachments with fileType 1 are gathered as images. For
                                // example, attachments of types [1, 2] give one image, and [1, 1]
                                // give two.
                                for (DynamicAttachmentBean dynamicAttachmentBean : dynamicAttachmentBeanList)
                                {
                                    if (dynamicAttachmentBean.fileType == 1)
                                    {
                                        images.add(dynamicAttachmentBean);
                                    }
                                }
                                // singleImage is set to true only when exactly one fileType-1
                                // attachment exists, as in the [1, 2] case. With two or more
                                // images nothing is marked, and the flag is never cleared here.
                                if (images.size() == 1)
                                {
                                    for (DynamicAttachmentBean dynamicAttachmentBean : images)
                                    {
                                        dynamicAttachmentBean.singleImage = true;
                                    }
                                }
                            }
                            mView.showDynamicDetail(data.root.content);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<DynamicDetailBean>> response)
                    {
                        DynamicDetailPresenter.this.expenseErrorData();
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * Fetches one page of 20 comments for a post. isLoadMore decides whether the view appends or
     * replaces, and scrollToTop is passed through unchanged to showDynamicCommentList.
     */
    public void findCommentList(int contentId, final boolean isLoadMore, final boolean scrollToTop)
    {
        // Load-more pre-increments the shared page counter (for example 1 becomes 2), and a
        // refresh resets it to 1. The counter changes before the request is sent, and a failed
        // load-more steps it back so the same page is asked for again.
        mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        // Keeps the page this request asked for, so a late failure can tell whether the shared
        // counter has moved on since.
        final int requestedPage = mDataPageNum;
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<DynamicComment>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_COMMENT_LIST)).tag(this).params(httpParams).execute(
                new JsonCallback<DataResponse<List<DynamicComment>>>()
                {
                    @Override
                    public void onSuccess(Response<DataResponse<List<DynamicComment>>> response)
                    {
                        DataResponse<List<DynamicComment>> data = response.body();
                        // A non-success result is treated like a network failure for paging, so a
                        // failed load-more does not skip a page. A successful reply hands
                        // data.root to the view without a null check.
                        if (!"success".equals(data.result))
                        {
                            stepBackPage(isLoadMore, requestedPage);
                            mView.errorData(data.message, isLoadMore);
                        } else
                        {
                            mView.showDynamicCommentList(data.root, isLoadMore, scrollToTop);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<DynamicComment>>> response)
                    {
                        stepBackPage(isLoadMore, requestedPage);
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * Undoes a load-more increment only if no newer request has changed the counter. Example: page
     * 2 is requested and fails while the counter is still 2, so it drops back to 1. If another
     * load-more has already moved it to 3, it stays at 3. A refresh is never rolled back.
     */
    private void stepBackPage(boolean isLoadMore, int requestedPage)
    {
        if (isLoadMore && mDataPageNum == requestedPage)
        {
            mDataPageNum--;
        }
    }

    /**
     * Posts a new comment on a post as the current member.
     */
    public void releaseComment(String content, final int dynamicId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", dynamicId);
        httpParams.put("content", content);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CONTENT_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse data = response.body();
                if (!"success".equals(data.result))
                {
                    // On a non-success result only errorData is called and
                    // showReleaseCommentResult is not, so the view gets no false result in this
                    // case.
                    mView.errorData(data.message, false);
                } else
                {
                    mView.showReleaseCommentResult(true);
                    // After a successful post, page 1 is reloaded with scrolling to the top. This
                    // resets the page counter and lets the view show the thread from the start.
                    findCommentList(dynamicId, false, true);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                // Transport failures report a false release result, unlike the server-rejection
                // branch above.
                DynamicDetailPresenter.this.expenseErrorData();
                mView.showReleaseCommentResult(false);
                super.onError(response);
            }
        });
    }

    /**
     * Deletes a comment. The endpoint depends on who wrote it, and the comment list is not
     * reloaded here; the view is told through showDeleteComment.
     */
    public void removeComment(DynamicComment comment)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", comment.id);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        int curMemberId = MemberInfo.getInstance().getId();
        // A comment written by the current member uses REMOVE_CONTENT_COMMENT. Any other author's
        // comment uses REMOVE_CONTENT_COMMENT_BY_TEACHER, with the same id and memberId
        // parameters.
        OkGo.<DataResponse>post(comment.memberId == curMemberId ? NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_CONTENT_COMMENT) :
                NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_CONTENT_COMMENT_BY_TEACHER)).tag(this).params(httpParams).execute(
                new JsonCallback<DataResponse>()
                {
                    @Override
                    public void onSuccess(Response<DataResponse> response)
                    {
                        DataResponse data = response.body();
                        if (!"success".equals(data.result))
                        {
                            mView.errorData(data.message, false);
                        } else
                        {
                            mView.showDeleteComment(true, data.message);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response)
                    {
                        DynamicDetailPresenter.this.expenseErrorData();
                        super.onError(response);
                    }
                }
        );
    }

    /**
     * 点赞内容
     */
    public void likeContent(int contentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // The reply is ignored: onSuccess is empty, so the view gets no confirmation from this
        // presenter. The same holds for the other three like and unlike methods.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_CONTENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {

            }
        });
    }

    /**
     * 取消点赞内容
     */
    public void cancelLikeContent(int contentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_CONTENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
            }
        });
    }


    /**
     * 点赞评论
     */
    public void likeComment(int commentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {

            }
        });
    }

    /**
     * 取消点赞评论
     */
    public void cancelLikeComment(int commentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
            }
        });
    }

    /**
     * 置顶评论
     */
    public void topComment(int commentId, final int contentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // Pins a comment. On success the list is reloaded from page 1 before showTopCommentResult
        // is called.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TOP_CONTENT_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse data = response.body();
                if (!"success".equals(data.result))
                {
                    mView.errorData(data.message, false);
                } else
                {
                    findCommentList(contentId, false, true);
                    // The first argument of showTopCommentResult tells a pin (true) from an unpin
                    // (false). The second tells success from failure, as the onError branch below
                    // shows.
                    mView.showTopCommentResult(true, true);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                // Transport failures report a failed pin without calling expenseErrorData, while a
                // server rejection goes only to errorData.
                mView.showTopCommentResult(true, false);
                super.onError(response);
            }
        });
    }

    /**
     * 取消置顶评论
     */
    public void cancelTopComment(int commentId, final int contentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_TOP_CONTENT_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse data = response.body();
                if (!"success".equals(data.result))
                {
                    mView.errorData(data.message, false);
                } else
                {
                    // Mirrors topComment. The list reload and the view result use false as the
                    // first argument to mark an unpin.
                    findCommentList(contentId, false, true);
                    mView.showTopCommentResult(false, true);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                mView.showTopCommentResult(false, false);
                super.onError(response);
            }
        });
    }

    /**
     * 举报评论
     */
    public void reportComment(int commentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", commentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // Reports a comment. A successful reply's message is shown through showReportResult, and
        // reportDynamic below follows the same pattern for the post itself.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPORT_CONTENT_COMMENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse data = response.body();
                if (!"success".equals(data.result))
                {
                    mView.errorData(data.message, false);
                } else
                {
                    mView.showReportResult(data.message);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                DynamicDetailPresenter.this.expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * 举报动态
     */
    public void reportDynamic(int contentId)
    {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", contentId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPORT_CONTENT)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse data = response.body();
                if (!"success".equals(data.result))
                {
                    mView.errorData(data.message, false);
                } else
                {
                    mView.showReportResult(data.message);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                DynamicDetailPresenter.this.expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * 禁用动态
     */
    public void disableDynamic(int dynamicMemberId, int dynamicId)
    {
        HttpParams httpParams = new HttpParams();
        // The memberId sent is the post author's, passed in by the caller, not the signed-in
        // member's. The organisation id is taken from the current member.
        httpParams.put("memberId", dynamicMemberId);
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DISABLE_ORG_MEMBER_DYNAMIC)).tag(this).params(httpParams).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse data = response.body();
                if (!"success".equals(data.result))
                {
                    mView.errorData(data.message, false);
                } else
                {
                    // Success always reports true together with the server message, and rejections
                    // go to errorData instead.
                    mView.showDisableResult(true, data.message);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                DynamicDetailPresenter.this.expenseErrorData();
                super.onError(response);
            }
        });
    }

    public void deleteDynamic(DynamicBean dynamicBean)
    {
        HttpParams params = new HttpParams();
        params.put("id", dynamicBean.id);
        params.put("memberId", MemberInfo.getInstance().getId());
        // The post's memberId decides the endpoint. The author's own post uses REMOVE_DYNAMIC, and
        // anyone else's uses REMOVE_DYNAMIC_BY_TEACHER.
        OkGo.<DataResponse>post(dynamicBean.memberId == MemberInfo.getInstance().getId() ? NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_DYNAMIC) :
                NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_DYNAMIC_BY_TEACHER)).tag(this).params(params).execute(new JsonCallback<DataResponse>()
        {
            @Override
            public void onSuccess(Response<DataResponse> response)
            {
                DataResponse data = response.body();
                if (!"success".equals(data.result))
                {
                    mView.errorData(data.message, false);
                } else
                {
                    mView.showDeleteDynamicResult(true, data.message);
                }
            }

            @Override
            public void onError(Response<DataResponse> response)
            {
                DynamicDetailPresenter.this.expenseErrorData();
                super.onError(response);
            }
        });
    }
}
