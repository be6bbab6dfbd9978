/*
 * Loads the recordings of one live home in pages of 20 for the current member and passes each page
 * to the view together with the load-more flag.
 */
package cn.zenmedor.ipad.modules.school.live.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;
import cn.zenmedor.ipad.modules.school.live.viewfeatures.SchoolRecordLiveListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolRecordLiveListPresenter extends BasePresenter<SchoolRecordLiveListView> {
    public SchoolRecordLiveListPresenter(@NonNull SchoolRecordLiveListView view) {
        super(view);
    }

    /**
     * Uses the inherited page counter: a load-more asks for the next page, and any other call
     * restarts at 1.
     */
    public void getRecordLiveList(int liveHomeId, final boolean canLoadMore) {
        HttpParams params = new HttpParams();
        params.put("liveHomeId", liveHomeId);
        params.put("memberId", MemberInfo.getInstance().getId());
        mDataPageNum = canLoadMore ? (mDataPageNum + 1) : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        OkGo.<DataResponse<List<SchoolRecordLive>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_LIVE_RECORD_LIST_V2))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<SchoolRecordLive>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<SchoolRecordLive>>> response) {
                        DataResponse<List<SchoolRecordLive>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // The list is handed over as returned, even if root is null.
                        mView.showRecordLiveList(dataResponse.root,canLoadMore);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<SchoolRecordLive>>> response) {
                        // Transport failures go to the inherited expenseErrorData, and the view
                        // receives no list call.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
