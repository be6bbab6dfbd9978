/*
 * Fetches notices page by page for the notice list, and removes a notice by id. getNoticeListData
 * keeps the inherited page counter mDataPageNum in step with the view. A fresh load resets it to
 * 1, and a load-more advances it before sending. Either failure path steps it back, so the next
 * load-more asks for the same page again. Results and error messages go to the view with the
 * loadMore flag, so the view can replace or append.
 */
package cn.zenmedor.ipad.modules.manage.notice.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.manage.notice.viewfeatures.NoticeListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class NoticeListPresenter extends BasePresenter<NoticeListView> {

    public NoticeListPresenter(@NonNull NoticeListView mView) {
        super(mView);
    }

    /**
     * Type and root are only sent when no class is given.
     */
    public void getNoticeListData(int type, final int classId, final int root, final boolean loadMore) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        // Example: type 1, classId 5 and root 1 send only memberId, classId, pageNum and count.
        if (type > 0 && classId <= 0) {
            httpParams.put("type", type);
        }
        if (root > 0 && classId <= 0) {
            httpParams.put("root", root);
        }
        if (classId > 0) {
            httpParams.put("classId", classId);
        }
        if (loadMore)
            mDataPageNum++;
        else
            mDataPageNum = 1;
        // The page size is fixed at 20 notices per request.
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        ((PostRequest) OkGo.<DataResponse<List<NoticeBean>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_NOTICE_LIST)).
                params(httpParams).tag(this)).execute(new JsonCallback<DataResponse<List<NoticeBean>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<NoticeBean>>> response) {
                DataResponse<List<NoticeBean>> dataResponse = response.body();

                // A reply whose result is not "success" gets the same rollback as a network
                // failure, but it passes on the server's message.
                if (!"success".equals(dataResponse.result)) {
                    if (loadMore) mDataPageNum--;
                    mView.errorData(dataResponse.message, loadMore);
                    return;
                }
                mView.showNoticeListData(dataResponse.root, loadMore);
            }

            @Override
            public void onError(Response<DataResponse<List<NoticeBean>>> response) {
                // Undoing the increment keeps the counter on the last loaded page. For example,
                // with page 2 loaded, a failed load-more for page 3 sets the counter back to 2.
                if (loadMore) mDataPageNum--;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), loadMore);
                super.onError(response);
            }
        });
    }

    /**
     * Only the error path is handled; nothing here updates the view after a successful removal.
     */
    public void removeNotice(int id) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        ((PostRequest)OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_ORG_NOTICE)).tag(this)).params(httpParams).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {

            }
            @Override
            public void onError(Response<DataResponse> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }

}
