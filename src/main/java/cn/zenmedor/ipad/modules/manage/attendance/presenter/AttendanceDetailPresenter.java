/*
 * Loads the logged-in member's attendance history from the server in pages of 20 and hands each
 * page to an AttendanceDetailView. The page counter mDataPageNum comes from BasePresenter and
 * keeps its value between calls, so a fresh load resets it and each load-more call moves it
 * forward. Replies whose result is "success" go to showAttendances. Other replies and network
 * failures go to errorData. In every case isLoadMore is passed through, so the view knows which
 * kind of load the outcome belongs to.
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
import cn.zenmedor.ipad.modules.manage.attendance.viewfeatures.AttendanceDetailView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 查看历史考勤相关
 */
public class AttendanceDetailPresenter extends BasePresenter<AttendanceDetailView> {

    public AttendanceDetailPresenter(@NonNull AttendanceDetailView view) {
        super(view);
    }

    /**
     * 获取考勤历史
     *
     * @param isLoadMore 是否是加载更多
     */
    public void getAttendanceList(final boolean isLoadMore) {
        // A fresh load always restarts at page 1, and load-more advances the page before sending.
        // The page number is rolled back if a load-more request fails on the network.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;

        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);

        // The request is tagged with this presenter so that OkGo can cancel it by that tag.
        OkGo.<DataResponse<List<Attendance>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_SIGN_LIST))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Attendance>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Attendance>>> response) {
                        DataResponse<List<Attendance>> dataResponse = response.body();
                        // The literal is compared first, so a null result counts as a failure
                        // instead of throwing.
                        if ("success".equals(dataResponse.result)) {
                            mView.showAttendances(dataResponse.root, isLoadMore);
                        } else {
                            mView.errorData(dataResponse.message, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Attendance>>> response) {
                        if (isLoadMore) {
                            mDataPageNum--;
                        }
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        // The base callback's own error handling runs only after the view has been
                        // told about the failure.
                        super.onError(response);
                    }
                });
    }
}
