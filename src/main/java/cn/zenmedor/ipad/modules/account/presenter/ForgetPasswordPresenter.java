/*
 * Sends the three forgot-password requests: an SMS code for a mobile, a check of that code, and a
 * reset with mobile, code and new password. Unlike BindPhonePresenter, none of these calls touch
 * the loading view; the caller shows and hides loading itself, as VerifyPhoneFragment does through
 * its activity. The code request reports through showCode, while the check and the reset both
 * report through showResult. A view that issues both needs its own state to tell those replies
 * apart.
 */
package cn.zenmedor.ipad.modules.account.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.ForgetPasswordView;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 找回密码
 */
public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    public ForgetPasswordPresenter(@NonNull ForgetPasswordView view) {
        super(view);
    }

    /**
     * 获取验证码
     *
     * @param mobile       mobile 手机号
     */
    public void getCode(String mobile) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", mobile);
        // resetPassword selects the reset flow on the SMS endpoint that BindPhonePresenter calls
        // with bindMobile.
        httpParams.put("type", "resetPassword");
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEND_SMS_CODE_V2))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Any result other than exactly success is a failure; here errorData runs
                        // before showCode, the reverse of the order in the other callbacks.
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            mView.showCode(dataResponse.message, false);
                        } else {
                            mView.showCode(dataResponse.message, true);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        // A network error still calls showCode, so a view that starts a countdown
                        // in showCode starts it here too.
                        mView.showCode("获取验证码失败", false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 重置密码
     */
    public void getResetPassword(String mobile, String code, String password) {
        HttpParams httpParams = new HttpParams();
        // Only mobile, code and password are sent; unlike the bind and change-password calls, no
        // member id goes with them.
        httpParams.put("mobile", mobile);
        httpParams.put("password", password);
        httpParams.put("code", code);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RESET_PASSWORD))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // A rejected reply reaches showResult and then errorData with the server
                        // message.
                        if (!"success".equals(dataResponse.result)) {
                            mView.showResult(dataResponse.message, false);
                            mView.errorData(dataResponse.message, false);
                        } else {
                            mView.showResult(dataResponse.message, true);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        // A network error gives a fixed failure message through the same
                        // showResult path as a rejected reply.
                        mView.showResult("修改失败", false);
                        super.onError(response);
                    }
                });
    }

    /**
     * 校验验证码
     */
    public void getCheckCode(String mobile, String code) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("mobile", mobile);
        httpParams.put("code", code);
        // Only mobile and code are sent; VerifyPhoneFragment uses the showResult reply to decide
        // whether to switch page.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECKRESETPASSWORDCODE))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.showResult(dataResponse.message, false);
                            mView.errorData(dataResponse.message, false);
                        } else {
                            mView.showResult(dataResponse.message, true);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        // The fixed network-error message differs from getResetPassword's, and it
                        // is the only thing that tells the two failures apart in showResult.
                        mView.showResult("验证失败", false);
                        super.onError(response);
                    }
                });
    }

}
