/*
 * Loads a class's attendance records for the signed-in member and organisation, optionally within
 * a time range, and publishes a new attendance for a class. Both calls post through OkGo, tagged
 * with the presenter, and answer through the AttendanceScheduleView in mView.
 * getAttendanceRecordList pages with the inherited mDataPageNum: a fresh load resets it to 1, a
 * load-more moves it forward, and a failed load-more moves it back. publish calls publishResult
 * after every response or failure, with null after a transport failure.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceRecord;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.PublishResult;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendanceScheduleView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class AttendanceSchedulePresenter extends BasePresenter<AttendanceScheduleView> {
    public AttendanceSchedulePresenter(@NonNull AttendanceScheduleView baseView) {
        super(baseView);
    }

    /**
     * classId picks the class, and beginTime and endTime are optional bounds passed through as
     * strings. isLoadMore chooses between fetching the next page and starting over.
     */
    @SuppressWarnings("unchecked")
    public void getAttendanceRecordList(int classId, String beginTime, String endTime, final boolean
        isLoadMore) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("classId", classId);
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        // A null or empty bound is left out of the query instead of being sent blank, so either
        // end of the range can stay open.
        if (!TextUtils.isEmpty(beginTime)) {
            httpParams.put("beginTime", beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            httpParams.put("endTime", endTime);
        }
        // E.g. a fresh load asks for page 1, then two load-mores ask for pages 2 and 3, each of at
        // most 20 records.
        if (isLoadMore) {
            mDataPageNum = mDataPageNum + 1;
        } else {
            mDataPageNum = 1;
        }
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);
        OkGo.<DataResponse<List<AttendanceRecord>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
            .ATTENDANCE_RECORD_LIST))
            .tag(this)
            .params(httpParams)
            .execute(new JsonCallback<DataResponse<List<AttendanceRecord>>>() {
                         @Override
                         public void onSuccess(
                             Response<DataResponse<List<AttendanceRecord>>> response) {
                             DataResponse<List<AttendanceRecord>> dataResponse = response.body();
                             // The list goes to the view as it arrived, even when null; there is
                             // no root check here, unlike the detail loader.
                             if ("success".equals(dataResponse.result)) {
                                 mView.showAttendanceRecords(dataResponse.root, isLoadMore);
                             } else {
                                 // The step back keeps the counter on the last page that loaded,
                                 // so retrying the load-more asks for the failed page again.
                                 if (isLoadMore) mDataPageNum--;
                                 mView.errorData(dataResponse.message, isLoadMore);
                             }
                         }

                         @Override
                         public void onError(
                             Response<DataResponse<List<AttendanceRecord>>> response) {
                             // A transport failure rolls back the same way before expenseErrorData
                             // and the JsonCallback handler run.
                             if (isLoadMore) mDataPageNum--;
                             expenseErrorData(isLoadMore);
                             super.onError(response);
                         }
                     }

            );
    }

    /**
     * Sends the member id and class id; the view learns the outcome through publishResult and, on
     * failure, through message.
     */
    @SuppressWarnings("unchecked")
    public void publish(int classId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("classId", classId);
        OkGo.<DataResponse<PublishResult>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
            .ATTENDANCE_PUBLISH))
            .tag(this)
            .params(httpParams)
            .execute(new JsonCallback<DataResponse<PublishResult>>() {
                         @Override
                         public void onSuccess(Response<DataResponse<PublishResult>> response) {
                             DataResponse<PublishResult> dataResponse = response.body();
                             // A refusal shows the server message but does not return, so
                             // publishResult also runs afterwards with whatever root the server
                             // sent.
                             if (!"success".equals(dataResponse.result)) {
                                 mView.message(dataResponse.message);
                             }
                             mView.publishResult(dataResponse.root);
                         }
                         @Override
                         public void onError(Response<DataResponse<PublishResult>> response) {
                             // After a transport failure the view gets the network anomaly text
                             // and a null result, the same null a missing root would give.
                             mView.message(BasicApplication.getInstance().getString(R.string
                                 .network_anomaly));
                             mView.publishResult(null);
                             super.onError(response);
                         }
                     }
            );
    }

}
