/*
 * Fetches a member's browsing records one page at a time, deletes browsing records for a member,
 * and looks up one content resource, reporting each outcome to the BrowsingHistoryView held in
 * mView. The first two requests go through OkGoUtils.post with parameters from createHttpParams.
 * queryResource builds a plain HttpParams, posts through OkGo to a URL from NetworkUrlSwitcher,
 * and tags the request with this presenter. Every success callback compares result with "success"
 * before it reads root. Failures reach the view through errorData, through expenseErrorData, or as
 * a message followed by a null resource.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.entity.BrowsingHistoryBean;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.BrowsingHistoryView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class BrowsingHistoryPresenter extends BasePresenter<BrowsingHistoryView> {

    public BrowsingHistoryPresenter(@NonNull BrowsingHistoryView view) {
        super(view);
    }

    /**
     * Requests one page of browsing records. isLoadMore is not sent to the server. It is only
     * handed back to the view together with the list or the error.
     */
    public void findListForBrowsingRecord(int memberId, int pageNum, int count, boolean isLoadMore) {
        HttpParams params = createHttpParams();
        params.put("memberId", memberId);
        params.put("pageNum", pageNum);
        params.put("count", count);
        OkGoUtils.post(this, HttpServerURI.FIND_LIST_FOR_BROWSING_RECORD, params, new JsonCallback<DataResponse<List<BrowsingHistoryBean>>>() {

            @Override
            public void onSuccess(Response<DataResponse<List<BrowsingHistoryBean>>> response) {
                DataResponse<List<BrowsingHistoryBean>> dataResponse = response.body();
                // The constant comes first in the comparison, so a missing result takes the error
                // branch instead of throwing.
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, isLoadMore);
                    return;
                }
                // A "success" reply with no list is still reported as an error, using the same
                // server message, so the view never receives a null list.
                if (dataResponse.root == null) {
                    mView.errorData(dataResponse.message, isLoadMore);
                    return;
                }
                mView.showFindListForBrowsingRecord(dataResponse.root, isLoadMore);
            }

            @Override
            public void onError(Response<DataResponse<List<BrowsingHistoryBean>>> response) {
                // The view is told about the failure first, with the same isLoadMore flag, and
                // only then does the base callback handle the response.
                expenseErrorData(isLoadMore);
                super.onError(response);
            }
        });
    }

    /**
     * Only memberId is sent. The reply's root is typed as a list but is never read, because
     * success is signalled to the view with a plain flag.
     */
    public void delBrowsingRecord(int memberId) {
        HttpParams params = createHttpParams();
        params.put("memberId", memberId);
        OkGoUtils.post(this, HttpServerURI.DEL_BROWSING_RECORD, params, new JsonCallback<DataResponse<List<BrowsingHistoryBean>>>() {

            @Override
            public void onSuccess(Response<DataResponse<List<BrowsingHistoryBean>>> response) {
                DataResponse<List<BrowsingHistoryBean>> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                    // Always passes false here, because a delete is never a load-more request.
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                // A failed delete never reaches delBrowsingRecordResult(false). It goes through
                // errorData instead, so the view must handle failure there.
                mView.delBrowsingRecordResult(true);
            }

            @Override
            public void onError(Response<DataResponse<List<BrowsingHistoryBean>>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

    /**
     * isShare is not sent to the server. It is only echoed back with the result so the view can
     * tell which action asked for the resource.
     */
    public void queryResource(int contentId, int catId, boolean isShare) {
        HttpParams params = new HttpParams();
        params.put("contentId", contentId);
        params.put("catId", catId);
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BASE_INFO))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            // root is forwarded as is, so on "success" the view may still receive
                            // null.
                            mView.queryResourceResult(dataResponse.root, isShare);
                        } else {
                            mView.message(dataResponse.message);
                            // After the message, the view always gets a queryResourceResult call
                            // with null, so the action waiting on it completes on every path.
                            mView.queryResourceResult(null, isShare);
                        }

                    }

                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        // Shows the app's network-anomaly string, then finishes the action with a
                        // null resource, just as the server-failure branch does.
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.queryResourceResult(null, isShare);
                        super.onError(response);
                    }

                });
    }
}
