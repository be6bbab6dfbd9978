/*
 * Signs the logged-in member into one attendance session by posting the member id and the session
 * id, then reports back to a StudentSignInView. Both callbacks call message before signInResult,
 * so the view gets the text before the outcome. The outcome is true only when the server's result
 * is "success".
 */
package cn.zenmedor.ipad.modules.manage.attendance.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.manage.attendance.viewfeatures.StudentSignInView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 学生个人签到
 */

public class StudentSignInPresenter extends BasePresenter<StudentSignInView> {

    public StudentSignInPresenter(@NonNull StudentSignInView view) {
        super(view);
    }

    /**
     * 学生签到
     */
    public void signIn(int attendanceId) {

        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("signId", attendanceId);

        // The raw DataResponse type is used because only result and message are read, never a
        // payload.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_SIGN_STUDENT))
                .tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        mView.message(dataResponse.message);
                        mView.signInResult("success".equals(dataResponse.result));
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        // A network failure always counts as an unsuccessful sign-in.
                        mView.signInResult(false);
                        super.onError(response);
                    }
                });
    }
}
