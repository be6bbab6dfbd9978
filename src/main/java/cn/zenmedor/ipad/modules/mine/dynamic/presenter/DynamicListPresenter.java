/*
 * Presenter behind a member's dynamic list screen: it builds OkGo POST requests to server
 * addresses resolved through NetworkUrlSwitcher and reports the outcomes to the DynamicListView
 * held in mView. findDynamicListData pages through the list with the inherited mDataPageNum
 * counter. It advances the counter before sending and steps it back when a load-more request
 * fails, and it flags lone attachments before handing the list on. The other methods each post one
 * action: like, report, disable, delete, member lookup or follow. Most of them check the server's
 * result string and send failures to errorData.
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
import cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures.DynamicListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtils;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个用户的动态列表
 */
public class DynamicListPresenter extends BasePresenter<DynamicListView> {

    public DynamicListPresenter(@NonNull DynamicListView view) {
        super(view);
    }

    /**
     * Fetches one page of 20 dynamics. A viewMemberId of 0 leaves the viewMemberId parameter out,
     * and schoolClass adds the current member's orgId. loadMore true asks for the next page; false
     * restarts at page 1.
     */
    public void findDynamicListData(int viewMemberId, boolean schoolClass, boolean loadMore) {
        HttpParams params = new HttpParams();
        if (viewMemberId != 0) params.put("viewMemberId", viewMemberId);
        params.put("memberId", MemberInfo.getInstance().getId());
        // The counter changes before any response arrives: if it holds 3, load-more sends 4 while
        // a refresh sends 1. The failure handlers below undo only the load-more increment.
        mDataPageNum = loadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        if (schoolClass) params.put("orgId", MemberInfo.getInstance().getOrgId());
        params.put("count", 20);
        // Tagging with this presenter lets OkGo cancel these requests as a group by that tag.
        PostRequest<DataResponse<List<DynamicBean>>> postRequest = OkGo.<DataResponse<List<DynamicBean>>>post(
                NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_DYNAMIC_LIST)).tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse<List<DynamicBean>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<DynamicBean>>> response) {
                DataResponse<List<DynamicBean>> body = response.body();
                // Any result other than exactly "success" counts as failure, including a null
                // result. A failed load-more steps the counter back, for example from 4 to 3, so
                // the next attempt asks for the same page.
                if (!"success".equals(body.result)) {
                    if (loadMore) mDataPageNum--;
                    mView.errorData(body.message, loadMore);
                    return;
                }
                List<DynamicBean> dynamicBeans = body.root;
                // For each dynamic, attachments with fileType 1 are collected, and only when there
                // is exactly one is it flagged singleImage. Types [1, 2] flag the single 1; [1, 1]
                // or [2] flag nothing.
                if (dynamicBeans != null && dynamicBeans.size() > 0) {
                    for (DynamicBean dynamicBean : dynamicBeans) {
                        List<DynamicAttachmentBean> dynamicAttachmentBeans = dynamicBean.attachments;
                        if (dynamicAttachmentBeans != null && dynamicAttachmentBeans.size() > 0) {
                            List<DynamicAttachmentBean> singleImages = new ArrayList<>();
                            for (DynamicAttachmentBean dynamicAttachmentBean : dynamicAttachmentBeans) {
                                if (dynamicAttachmentBean.fileType == 1) {
                                    singleImages.add(dynamicAttachmentBean);
                                }
                            }
                            if (singleImages.size() == 1) {
                                for (DynamicAttachmentBean dynamicAttachmentBean : singleImages) {
                                    dynamicAttachmentBean.singleImage = true;
                                }
                            }
                        }
                    }
                }
                // The root list is passed on even when it is null or empty, with loadMore
                // unchanged.
                mView.showDynamicListData(body.root, loadMore);
            }

            @Override
            public void onError(Response<DataResponse<List<DynamicBean>>> response) {
                // A transport failure shows the localized network_anomaly string and rolls back a
                // load-more increment, the same as a server-side failure.
                if (loadMore) mDataPageNum--;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                super.onError(response);
            }
        });
    }

    /**
     * 活动点赞
     *
     * @param contentId
     */
    public void likeContent(int contentId) {
        // Posts the like for contentId as the current member. The success callback is empty, so
        // the view receives no result.
        HttpParams params = new HttpParams();
        params.put("id", contentId);
        params.put("memberId", MemberInfo.getInstance().getId());
        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_CONTENT)).tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
            }
        });
    }

    /**
     * 取消活动点赞
     *
     * @param contentId
     */
    public void cancelLikeContent(int contentId) {
        // Same request shape as likeContent, sent to CANCEL_LIKE_CONTENT; the view likewise
        // receives no result.
        HttpParams params = new HttpParams();
        params.put("id", contentId);
        params.put("memberId", MemberInfo.getInstance().getId());
        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_CONTENT)).tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
            }
        });
    }

    /**
     * 举报动态&作品
     */
    public void reportDynamic(int dynamicId) {
        // Reports the dynamic as the current member. A non-success result reaches errorData with
        // loadMore false, and success passes the server's message to showReportResult. Transport
        // errors go to the inherited expenseErrorData.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", dynamicId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REPORT_CONTENT)).tag(this).params(httpParams);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse body = response.body();
                if (!"success".equals(body.result)) {
                    mView.errorData(body.message, false);
                    return;
                }
                mView.showReportResult(body.message);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * 禁止显示动态
     *
     * @param memberId
     */
    public void disableDynamic(int memberId, int reason) {
        // The target member's id is sent as memberId, not the current member's, scoped by the
        // current member's orgId.
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DISABLE_ORG_MEMBER_DYNAMIC)).tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse body = response.body();
                if (!"success".equals(body.result)) {
                    mView.errorData(body.message, false);
                    return;
                }
                // In this method showDisableResult is only called with true; failures go to
                // errorData instead.
                mView.showDisableResult(true, body.message);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * 删除动态
     *
     * @param dynamic
     */
    public void deleteDynamic(DynamicBean dynamic) {
        HttpParams params = new HttpParams();
        params.put("id", dynamic.id);
        params.put("memberId", MemberInfo.getInstance().getId());
        String reqUrl;
        // Deleting your own dynamic uses REMOVE_DYNAMIC, and a dynamic owned by any other member
        // uses REMOVE_DYNAMIC_BY_TEACHER. Both requests carry the current member as memberId.
        if (dynamic.memberId == MemberInfo.getInstance().getId()) reqUrl = HttpServerURI.REMOVE_DYNAMIC;
        else reqUrl = HttpServerURI.REMOVE_DYNAMIC_BY_TEACHER;
        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(reqUrl)).tag(this).params(params);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showDeleteDynamicResult(true, dataResponse.message);
            }

            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * 查看个人信息
     */
    public void getPersonalInfo(int memberId) {
        // Unlike the other methods, the params come from the inherited createHttpParams and the
        // request is sent through OkGoUtils.post with this presenter.
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("viewMemberId", memberId);
        OkGoUtils.post(this, HttpServerURI.FIND_MEMBER_INFO, httpParams, new JsonCallback<DataResponse<SimpleMember>>() {
            @Override
            public void onSuccess(Response<DataResponse<SimpleMember>> response) {
                DataResponse<SimpleMember> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                // A success result with a null root is still treated as an error and shows the
                // server's message.
                if (dataResponse.root == null) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showPersonalInfo(dataResponse.root);
            }

            @Override
            public void onError(Response<DataResponse<SimpleMember>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * 关注
     */
    public void getLikeMember(int memberId, int teacherId) {
        // Both memberId and teacherId come from the caller rather than from MemberInfo. The
        // response is not passed to the view.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", memberId);
        httpParams.put("teacherId", teacherId);
        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIKE_MEMBER)).params(httpParams).tag(this);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }
        });
    }

    /**
     * 取消关注
     */
    public void cancelLikeMember(int memberId, int teacherId) {
        // Mirrors getLikeMember against CANCEL_LIKE_MEMBER, and likewise does not pass the
        // response to the view.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", memberId);
        httpParams.put("teacherId", teacherId);
        PostRequest<DataResponse> postRequest = OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_LIKE_MEMBER)).params(httpParams).tag(this);
        postRequest.execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }
        });
    }
}
