/*
 * Fetches one study comment's record and a paged list of the members tied to it, and forwards each
 * server reply to a TeachCommentMemberView. Both methods post form parameters through OkGo and
 * accept a reply only when its result field equals "success"; otherwise they pass the reply's
 * message to errorData. Only getCommentMembers reads or changes the inherited page counter
 * mDataPageNum.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;
import cn.zenmedor.ipad.modules.managev2.classes.view.TeachCommentMemberView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class TeachCommentMemberPresenter extends BasePresenter<TeachCommentMemberView> {

    public TeachCommentMemberPresenter(@NonNull TeachCommentMemberView view) {
        super(view);
    }

    public void getClassCommentInfo(int studyCommentId) {
        HttpParams params = new HttpParams();
        params.put("studyCommentId", studyCommentId);
        // tag(this) files the request under this presenter, so OkGo can cancel all of its pending
        // calls by that tag.
        PostRequest<DataResponse<TeachComment>> getCommentInfoRequest = OkGo.<DataResponse<TeachComment>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_STUDY_COMMENT_V2)).tag(this).params(params);
        getCommentInfoRequest.execute(new JsonCallback<DataResponse<TeachComment>>() {
            @Override
            public void onSuccess(Response<DataResponse<TeachComment>> response) {
                DataResponse<TeachComment> body = response.body();
                // Comparing from the literal sends a null result down the failure branch instead
                // of throwing.
                if ("success".equals(body.result)) {
                    mView.showCommentInfo(body.root);
                } else {
                    mView.errorData(body.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<TeachComment>> response) {
                // Transport or parse failures skip the result check, run expenseErrorData(false),
                // then reach the base callback.
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }

    /**
     * isComment is sent as the given string, with no check here.
     */
    public void getCommentMembers(int studyCommentId, String isComment, boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("studyCommentId", studyCommentId);
        params.put("isComment", isComment);
        // Pages start at 1. A fresh load resets the counter to 1, and each load-more adds one
        // before sending, so the calls fresh, more, more ask for pages 1, 2 and 3 with 20 rows
        // each. The callbacks never change the counter.
        mDataPageNum = isLoadMore ? (mDataPageNum + 1) : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        PostRequest<DataResponse<List<OrgMember>>> getCommentMembersRequest = OkGo.<DataResponse<List<OrgMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_COMMENT_MEMBER_LIST_V2)).tag(this).params(params);
        getCommentMembersRequest.execute(new JsonCallback<DataResponse<List<OrgMember>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<OrgMember>>> response) {
                DataResponse<List<OrgMember>> body = response.body();
                if ("success".equals(body.result)) {
                    // isLoadMore is captured from the call, so the view learns whether these rows
                    // are page 1 or a later page.
                    mView.showCommentMembers(body.root, isLoadMore);
                } else {
                    mView.errorData(body.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<OrgMember>>> response) {
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }
}
