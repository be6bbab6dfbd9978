/*
 * Submits the logged-in member's information text to the modify-base-info endpoint and reports
 * success or failure, with the server message, to MinePersonalDataView. The reply is taken as a
 * raw string through StringHeaderCallback and parsed with fastjson, not decoded into a typed
 * response. showLoading(true) is set before the request, and both the success and the error
 * callback call showLoading(false) before anything else.
 */
package cn.zenmedor.ipad.modules.mine.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.mine.profile.viewfeatures.MinePersonalDataView;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 提交个人资料
 */

public class PersonalCommitDataPresenter extends BasePresenter<MinePersonalDataView> {

    public PersonalCommitDataPresenter(@NonNull MinePersonalDataView view) {
        super(view);
    }

    public void setInformation(String information) {
        mView.showLoading(true);
        HttpParams params = new HttpParams();
        // The member id comes from the MemberInfo singleton, so this can only update the logged-in
        // member.
        params.put("id", MemberInfo.getInstance().getId());
        params.put("information", information);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_MEMBER_BASE_INFO))
                .params(params)
                .tag(this)
                .execute(new StringHeaderCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showLoading(false);
                        // A null response skips the view update entirely. Loading was already
                        // hidden on the line above.
                        if (response != null) {
                            JSONObject jsonObject = JSONObject.parseObject(response.body());
                            // The result is compared case-insensitively, so "SUCCESS" also counts.
                            // The containsKey check stops a missing key from reaching toLowerCase.
                            if (jsonObject.containsKey("result") && jsonObject.getString("result").toLowerCase().equals("success")) {
                                mView.upDateFinish(true, jsonObject.getString("message"));
                            } else {
                                mView.upDateFinish(false, jsonObject.getString("message"));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        mView.showLoading(false);
                        // On a transport failure the view gets a fixed error text instead of a
                        // server message.
                        mView.upDateFinish(false, "网络错误");
                        super.onError(response);
                    }
                });
    }
}
