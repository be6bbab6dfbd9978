/*
 * Loads the organisation's live list in pages of 20, optionally filtered by search text, and hands
 * each page to the view with a flag saying whether it is a load-more page. The page counter
 * mDataPageNum is inherited and carries over between calls.
 */
package cn.zenmedor.ipad.modules.school.live.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolLive;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolLiveListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolLiveListPresenter extends BasePresenter<SchoolLiveListView> {
    public SchoolLiveListPresenter(@NonNull SchoolLiveListView view) {
        super(view);
    }

    /**
     * With canLoadMore the stored page is advanced; otherwise it restarts at 1. For example, after
     * pages 1 and 2 have loaded, a load-more asks for page 3.
     */
    public void findOrgLiveHomeList(final boolean canLoadMore,final String searchText) {
        mDataPageNum = canLoadMore ? (mDataPageNum + 1) : 1;

        HttpParams params = createHttpParams();
        // Null or empty search text sends no filter at all.
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        OkGo.<DataResponse<List<SchoolLive>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ORG_LIVE))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<SchoolLive>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<SchoolLive>>> response) {
                        DataResponse<List<SchoolLive>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // A failed load-more steps the page back, so if page 3 fails the
                            // stored page returns to 2 and the next load-more asks for 3 again; a
                            // fresh load stays at 1.
                            if (canLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, canLoadMore);
                            return;
                        }
                        mView.showLiveList(dataResponse.root, canLoadMore);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<SchoolLive>>> response) {
                        if (canLoadMore) mDataPageNum--;
                        // Network failures show the app's generic network-anomaly string instead
                        // of a server message.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), canLoadMore);
                        super.onError(response);
                    }
                });
    }
}
