/*
 * Asks the server to send an SMS verification code for binding a mobile number, and tells the view
 * only when the reply's result field reads success in any letter case. Other replies reach the
 * view as nothing at all; transport errors go through expenseErrorData and then the base callback.
 */
package cn.zenmedor.ipad.modules.mine.profile.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.MineSetMobileView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class MineProfileMobilePresenter extends BasePresenter<MineSetMobileView> {

    public MineProfileMobilePresenter(@NonNull MineSetMobileView view) {
        super(view);
    }

    /**
     * 编辑个人信息-设置手机号:发送验证码
     */
    public void sendSmsCode(final String mobile) {
        // memberId comes from the signed-in member; type marks the code as one for mobile binding.
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("mobile", mobile);
        params.put("type", "bindMobile");

        // Tagged with the presenter so the request can be cancelled by that tag.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEND_SMS_CODE_V2))
                .tag(this)
                .params(params)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response != null) {
                            String success = "success";
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            boolean containMap = jsonObject.containsKey("result");
                            // For example a body of {"result":"SUCCESS"} passes, while
                            // {"result":"fail"} or a body without result leaves the view
                            // untouched.
                            if (containMap && jsonObject.getString("result").toLowerCase().equals(success)) {
                                mView.sendCodeFinish();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
