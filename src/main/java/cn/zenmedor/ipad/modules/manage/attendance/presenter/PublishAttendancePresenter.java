/*
 * Creates a new attendance session on the server for the logged-in member and reports the outcome
 * to a PublishAttendanceView. Both callbacks call message first and publishResult second. A reply
 * from the server carries the server's message, a flag that is true only for a "success" result,
 * and the returned Attendance. A network error sends the network-anomaly string and
 * publishResult(false, null).
 */
package cn.zenmedor.ipad.modules.manage.attendance.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.attendance.entity.Attendance;
import cn.zenmedor.ipad.modules.manage.attendance.viewfeatures.PublishAttendanceView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 发布考勤
 */

public class PublishAttendancePresenter extends BasePresenter<PublishAttendanceView> {

    public PublishAttendancePresenter(@NonNull PublishAttendanceView view) {
        super(view);
    }

    /**
     * 发布考勤
     */
    public void publishNewAttendance(String groupIds, int duration, boolean includeStudents, boolean includeTeachers) {

        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // groupIds is passed through unchanged as a single string value under the groupId key.
        params.put("groupId", groupIds);
        params.put("duration", duration);

        OkGo.<DataResponse<Attendance>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_SIGN_TEACHER))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Attendance>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Attendance>> response) {
                        DataResponse<Attendance> dataResponse = response.body();
                        mView.message(dataResponse.message);
                        // root is forwarded even when the flag is false, so the view should check
                        // the flag before it uses the attendance.
                        mView.publishResult("success".equals(dataResponse.result), dataResponse.root);
                    }

                    @Override
                    public void onError(Response<DataResponse<Attendance>> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        // A network failure always reports failure with no attendance, so the view
                        // gets no session object to show.
                        mView.publishResult(false, null);
                        super.onError(response);
                    }
                });
    }
}
