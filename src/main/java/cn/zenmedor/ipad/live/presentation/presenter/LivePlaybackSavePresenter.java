/*
 * Posts a recording entry for a live room to the server and reports the outcome to the bound view.
 * addLiveRecord builds form parameters from the room id and time strings. It sends them through
 * OkGo tagged with this presenter. The JSON callback turns the response's result field into a
 * success flag, which it passes with the server's message to onAddLiveRecordResult.
 */
package cn.zenmedor.ipad.live.presentation.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.live.presentation.viewfeatures.LivePlaybackSaveView;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class LivePlaybackSavePresenter extends BasePresenter<LivePlaybackSaveView> {
    public LivePlaybackSavePresenter(@NonNull LivePlaybackSaveView view) {
        super(view);
    }

    public void addLiveRecord(int liveHomeId, String beginTime, String endTime, String snapshotTime) {
        HttpParams params = createHttpParams();
        params.put("liveHomeId", liveHomeId);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        // snapshotTime is optional: null or empty leaves the parameter out of the request.
        if (!TextUtils.isEmpty(snapshotTime)) {
            params.put("snapshotTime", snapshotTime);
        }

        // The tag ties the request to this presenter, so OkGo can cancel it by that tag.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_LIVE_RECORD))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Only the exact string "success" counts; any other value, including null,
                        // reports false with the server message.
                        if ("success".equals(dataResponse.result)) {
                            mView.onAddLiveRecordResult(true, dataResponse.message);
                        }else{
                            mView.onAddLiveRecordResult(false, dataResponse.message);
                        }
                    }


                    @Override
                    public void onError(Response<DataResponse> response) {
                        // The error path never calls onAddLiveRecordResult; it runs the base
                        // presenter's error handling, then the callback's own.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
