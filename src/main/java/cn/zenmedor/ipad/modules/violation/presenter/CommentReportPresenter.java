/*
 * Drives a screen of reported comments. It pages the report list from the server and sends three
 * moderation requests for a CommentReportView: disable a member, delete a comment and cancel a
 * report. Every method builds form parameters and posts them through OkGo to an address resolved
 * by NetworkUrlSwitcher. A body whose result equals "success" becomes a show call on the view, and
 * anything else goes to errorData. The only state it moves is the inherited page counter
 * mDataPageNum, which the list method advances, resets and restores.
 */
package cn.zenmedor.ipad.modules.violation.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.violation.entity.ReportCommentEntity;
import cn.zenmedor.ipad.modules.violation.viewfeatures.CommentReportView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CommentReportPresenter extends BasePresenter<CommentReportView> {

    public CommentReportPresenter(@NonNull CommentReportView view) {
        super(view);
    }

    /**
     * Loads one page of 20 reports for the logged-in member's organisation. False starts over at
     * page 1, and true asks for the page after the last one requested. The callbacks capture the
     * flag, so the same value reaches showCommentReportList and a failed load-more can be undone.
     */
    public void getCommentReportList(final boolean isLoadMore) {

        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId());

        // Example: after pages 1 and 2 have loaded, mDataPageNum is 2, so a load-more sends
        // pageNum 3.
        if (isLoadMore) {
            mDataPageNum++;
        } else {
            mDataPageNum = 1;
        }
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        // Unlike the action requests below, the list request carries no tag. It uses
        // FIRST_CACHE_THEN_REQUEST so a cached copy of the page can be read before the network
        // result.
        OkGo.<DataResponse<List<ReportCommentEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_REPORT_CONTENT_COMMENT_LIST))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<List<ReportCommentEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<ReportCommentEntity>>> response) {
                        DataResponse<List<ReportCommentEntity>> responseEntity = response.body();
                        if ("success".equals(responseEntity.result)) {
                            mView.showCommentReportList(responseEntity.root, isLoadMore);
                        } else {
                            // Rolling back keeps the counter on the last page that loaded, so the
                            // next load-more asks for page 3 again instead of skipping to 4. A
                            // refresh is not rolled back and the counter stays at 1.
                            if (isLoadMore) {
                                mDataPageNum--;
                            }
                            mView.errorData(responseEntity.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<ReportCommentEntity>>> response) {
                        if (isLoadMore) {
                            mDataPageNum--;
                        }
                        // A transport failure has no server message to show, so the app's generic
                        // network-anomaly string is used instead.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the member id with the current organisation to the disable endpoint and forwards the
     * server's message to showDisableResult or errorData.
     */
    public void disableDynamic(int memberId) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        // Tagged with this presenter so OkGo can cancel the request by that tag.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DISABLE_ORG_MEMBER_DYNAMIC))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse responseEntity = response.body();
                        if ("success".equals(responseEntity.result)) {
                            mView.showDisableResult(responseEntity.message);
                        } else {
                            mView.errorData(responseEntity.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // Network failures go to the inherited expenseErrorData before the
                        // callback's own onError runs.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * The request always names the logged-in member as memberId, and only the address depends on
     * who wrote the comment.
     */
    public void deleteComment(ReportCommentEntity comment) {
        HttpParams params = new HttpParams();
        params.put("id", comment.id);
        params.put("memberId", MemberInfo.getInstance().getId());

        // Example: logged-in id 7 and comment.memberId 7 select REMOVE_DYNAMIC, while author 9
        // selects REMOVE_DYNAMIC_BY_TEACHER.
        String url = comment.memberId == MemberInfo.getInstance().getId() ? HttpServerURI.REMOVE_DYNAMIC : HttpServerURI.REMOVE_DYNAMIC_BY_TEACHER;
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(url))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse responseEntity = response.body();
                        if ("success".equals(responseEntity.result)) {
                            mView.showDeleteCommentResult(responseEntity.message);
                        } else {
                            mView.errorData(responseEntity.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Unlike deleteComment, the member id comes from the caller. The position is never sent and is
     * only handed back to showCancel, so the result can be tied to the list item it concerns.
     */
    public void cancelCommentReport(int id, int memberId, int position) {
        final HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", memberId);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_REPORT_CONTENT_COMMENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse responseEntity = response.body();
                        if ("success".equals(responseEntity.result)) {
                            mView.showCancel(responseEntity.message, position);
                        } else {
                            mView.errorData(responseEntity.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

}
