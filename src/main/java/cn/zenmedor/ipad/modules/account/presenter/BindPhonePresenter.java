/*
 * Drives the bind-phone screen through two POST requests. sendSmsCode asks the server to text a
 * code to a mobile for the current member, and bindMobile submits that mobile and code to link
 * them to the member. Both show the view's loading state before sending and report back through
 * BindPhoneView callbacks. The member id is read from MemberInfo at call time.
 */
package cn.zenmedor.ipad.modules.account.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.BindPhoneView;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 绑定手机
 */
public class BindPhonePresenter extends BasePresenter<BindPhoneView> {

    public BindPhonePresenter(@NonNull BindPhoneView view) {
        super(view);
    }

    /**
     * 获取验证码
     *
     * @param mobile mobile 手机号
     */
    public void sendSmsCode(String mobile) {
        mView.showLoadingView(true, "发送验证码...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("mobile", mobile);
        // The type value selects the bind flow on the SMS endpoint that ForgetPasswordPresenter
        // also calls with resetPassword.
        httpParams.put("type", "bindMobile");
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEND_SMS_CODE_V2))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // Any result other than exactly lowercase success counts as failure. The
                        // view then gets showCode and then errorData, both with the server
                        // message. Loading closes afterwards in both branches.
                        if (!"success".equals(dataResponse.result)) {
                            mView.showCode(dataResponse.message, false);
                            mView.errorData(dataResponse.message, false);
                        } else {
                            mView.showCode(dataResponse.message, true);
                        }
                        mView.showLoadingView(false, "完成");
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        expenseErrorData();
                        // On a network error the failure is reported through showResult rather
                        // than showCode, and loading closes with a failure label.
                        mView.showResult("获取失败", false);
                        mView.showLoadingView(false, "失败");
                        super.onError(response);
                    }
                });
    }

    /**
     * 绑定手机
     *
     * @param mobile mobile
     * @param code   code
     */
    public void bindMobile(String mobile, String code) {
        mView.showLoadingView(true, "绑定中...");
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("mobile", mobile);
        httpParams.put("code", code);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.BIND_MOBILE_V2))
                .params(httpParams)
                .tag(this)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null response is skipped with no view call, so loading stays shown.
                        if (response != null) {
                            // The reply is parsed as raw JSON, and result is matched ignoring
                            // case, so SUCCESS or Success also count as success.
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            boolean result = jsonObject.containsKey("result");
                            if (result && jsonObject.getString("result").toLowerCase().equals("success")) {
                                // On success loading is not closed here; that is left to the
                                // view's showResult.
                                mView.showResult("完成", true);
                            } else {
                                // On failure loading closes with the server message as its label.
                                mView.showLoadingView(false, jsonObject.getString("message"));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        expenseErrorData();
                        mView.showLoadingView(false, "失败");
                        super.onError(response);
                    }
                });
    }

}
