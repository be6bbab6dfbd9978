/*
 * Pages through the students of one attendance session, filtered by sign-in state, and delivers
 * each page of 20 to an AttendanceMembersView. The page counter mDataPageNum is inherited from
 * BasePresenter and keeps its value between calls, so a fresh load must come before any load-more
 * calls for the pages to line up. After a failed load-more, the counter is rolled back whether the
 * server rejected the request or the network failed. A retry then asks for the same page again.
 */
package cn.zenmedor.ipad.modules.manage.attendance.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.attendance.viewfeatures.AttendanceMembersView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.SimpleMember;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 考勤学生列表相关
 */
public class AttendanceMembersPresenter extends BasePresenter<AttendanceMembersView> {

    public AttendanceMembersPresenter(@NonNull AttendanceMembersView view) {
        super(view);
    }

    /**
     * 获取考勤学生
     *
     * @param attendanceId 考勤id
     * @param type         签到状态
     * @param isLoadMore   是否是加载更多
     */
    public void getAttendanceMembers(int attendanceId, int type, final boolean isLoadMore) {
        // A fresh load always restarts at page 1, and load-more advances the page first. A failed
        // load-more request rolls the page number back.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;

        HttpParams params = new HttpParams();
        // The session id is sent as signId and the sign-in state filter as sign; the server
        // decides which values are valid.
        params.put("signId", attendanceId);
        params.put("sign", type);
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        OkGo.<DataResponse<List<SimpleMember>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_SIGN_STUDENT_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<SimpleMember>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<SimpleMember>>> response) {
                        DataResponse<List<SimpleMember>> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            mView.showMembers(dataResponse.root, isLoadMore);
                        } else {
                            // Example: after pages 1 and 2 have loaded, a load-more sets the
                            // counter to 3. If the server rejects it, the counter drops back to 2,
                            // so the next load-more asks for page 3 again.
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<SimpleMember>>> response) {
                        if (isLoadMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        super.onError(response);
                    }
                });
    }
}
