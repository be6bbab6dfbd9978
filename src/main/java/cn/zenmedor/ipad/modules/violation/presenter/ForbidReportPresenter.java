/*
 * Lists the members whose dynamics are disabled in the current organisation and switches a member
 * between disabled and enabled. The list method pages with the inherited mDataPageNum counter in
 * the same way as the report presenters, rolling it back when a load-more fails. The toggle
 * reports its outcome to the ForbidReportView through showDisableResult or errorData.
 */
package cn.zenmedor.ipad.modules.violation.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.violation.entity.ReportForbidEntity;
import cn.zenmedor.ipad.modules.violation.viewfeatures.ForbidReportView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ForbidReportPresenter extends BasePresenter<ForbidReportView> {

    public ForbidReportPresenter(@NonNull ForbidReportView view) {
        super(view);
    }

    /**
     * Fetches 20 entries per page from FIND_DISABLED_DYNAMIC_MEMBER_LIST. isLoadMore both moves
     * the counter and is passed on unchanged to showForbidList.
     */
    public void getForbidReportList(final boolean isLoadMore) {

        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId());

        if (isLoadMore) {
            mDataPageNum++;
        } else {
            mDataPageNum = 1;
        }
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        OkGo.<DataResponse<List<ReportForbidEntity>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_DISABLED_DYNAMIC_MEMBER_LIST))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<List<ReportForbidEntity>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<ReportForbidEntity>>> response) {
                        DataResponse<List<ReportForbidEntity>> responseEntity = response.body();
                        if ("success".equals(responseEntity.result)) {
                            mView.showForbidList(responseEntity.root, isLoadMore);
                        } else {
                            // Undoing the increment keeps the next load-more on the page that just
                            // failed.
                            if (isLoadMore) {
                                mDataPageNum--;
                            }
                            mView.errorData(responseEntity.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<ReportForbidEntity>>> response) {
                        if (isLoadMore) {
                            mDataPageNum--;
                        }
                        // Without a response body, the generic network-anomaly string stands in
                        // for a server message.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), false);
                        super.onError(response);
                    }
                });
    }

    /**
     * isDisabled is treated as the member's current state: 0 sends the disable request and 1 sends
     * the enable request, so each call flips it. Both paths report through showDisableResult.
     */
    public void setEnableDynamic(int memberId, int isDisabled) {
        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        params.put("memberId", memberId);
        String url = "";
        if (isDisabled == 1) {
            url = HttpServerURI.ENABLE_ORG_MEMBER_DYNAMIC;
        }
        // Example: isDisabled 1 selects ENABLE_ORG_MEMBER_DYNAMIC through url, while isDisabled 0
        // ignores url and selects DISABLE_ORG_MEMBER_DYNAMIC.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(isDisabled == 0 ? HttpServerURI.DISABLE_ORG_MEMBER_DYNAMIC : url))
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
                        // callback's own onError.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
