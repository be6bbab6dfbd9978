/*
 * Runs the same request pattern as the comment presenter, but for reported dynamics. It pages the
 * list and posts disable, delete and cancel-report actions, reporting each outcome to a
 * ReportView. It extends ReportPresenter rather than BasePresenter directly, so mView is typed as
 * ReportView and mDataPageNum comes down through that chain. Each action counts as done only when
 * the body's result equals "success"; otherwise the server message goes to errorData.
 */
package cn.zenmedor.ipad.modules.violation.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.violation.entity.ReportDynamicEntity;
import cn.zenmedor.ipad.modules.violation.viewfeatures.ReportView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class DynamicReportPresenter extends ReportPresenter {

    public DynamicReportPresenter(@NonNull ReportView view) {
        super(view);
    }

    /**
     * Requests 20 items per page for the current organisation. A refresh resets the shared counter
     * to page 1, and a load-more advances it before the request is built.
     */
    public void getDynamicReportList(final boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId());

        if (isLoadMore) {
            mDataPageNum++;
        } else {
            mDataPageNum = 1;
        }
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        // FIRST_CACHE_THEN_REQUEST lets a cached copy of this page be read before the network
        // answer, and no tag is set on this request.
        OkGo.<DataResponse<List<ReportDynamicEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_REPORT_DYNAMIC_LIST))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<List<ReportDynamicEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<ReportDynamicEntity>>> response) {
                        DataResponse<List<ReportDynamicEntity>> responseEntity = response.body();
                        if ("success".equals(responseEntity.result)) {
                            mView.showDynamicList(responseEntity.root, isLoadMore);
                        } else {
                            // Example: a load-more moves the counter from 3 to 4, and if it fails
                            // the counter drops back to 3, so the next load-more retries page 4.
                            if (isLoadMore) {
                                mDataPageNum--;
                            }
                            mView.errorData(responseEntity.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<ReportDynamicEntity>>> response) {
                        // A network error undoes the increment in the same way and shows the
                        // generic network-anomaly string, since there is no server message.
                        if (isLoadMore) {
                            mDataPageNum--;
                        }
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Posts the member id with the current organisation to the disable endpoint, and the result
     * message goes to showDisableResult.
     */
    public void disableDynamic(int memberId) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        // Tagging with this presenter lets OkGo cancel the request by that tag.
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
                        // Transport failures are handed to the inherited expenseErrorData, then to
                        // the callback's default onError.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Deletes a reported dynamic. The body always names the logged-in member, while the endpoint
     * is chosen by comparing that member with the dynamic's author.
     */
    public void deleteDynamic(ReportDynamicEntity dynamic) {
        HttpParams params = new HttpParams();
        params.put("id", dynamic.id);
        params.put("memberId", MemberInfo.getInstance().getId());

        // Example: logged-in id 7 and dynamic.memberId 7 select REMOVE_DYNAMIC, while author 9
        // selects REMOVE_DYNAMIC_BY_TEACHER.
        String url = dynamic.memberId == MemberInfo.getInstance().getId() ? HttpServerURI.REMOVE_DYNAMIC : HttpServerURI.REMOVE_DYNAMIC_BY_TEACHER;
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(url))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse responseEntity = response.body();
                        if ("success".equals(responseEntity.result)) {
                            mView.showDeleteDynamicResult(responseEntity.message);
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
     * Cancels a report by its id using the caller's member id. The position is not part of the
     * request and is only passed back to showCancel.
     */
    public void cancelDynamicReport(int id, int memberId, int position) {
        final HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", memberId);
        // Posts to CANCEL_REPORT_CONTENT, where the comment presenter uses
        // CANCEL_REPORT_CONTENT_COMMENT.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_REPORT_CONTENT))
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
