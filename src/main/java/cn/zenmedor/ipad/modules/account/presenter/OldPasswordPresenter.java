/*
 * Sends two change-password requests for a member id. getCheckPassword asks the server to check
 * the current password, and getResetPassword sends the old and new passwords to change it. Both
 * treat any result other than exactly success as failure. Both report success, rejection and
 * network error through showResult, so the view has to know which request a reply belongs to.
 */
package cn.zenmedor.ipad.modules.account.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.account.viewfeatures.OldPasswordView;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 修改密码
 */
public class OldPasswordPresenter extends BasePresenter<OldPasswordView> {

    public OldPasswordPresenter(@NonNull OldPasswordView view) {
        super(view);
    }

    public void getResetPassword(int memberId,  String oldpasswordd, String newpassword) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", memberId);
        // The current password goes under the key oldpassword here, but under password in
        // getCheckPassword.
        httpParams.put("oldpassword", oldpasswordd);
        httpParams.put("newpassword", newpassword);
        // Tagged with this presenter so OkGo can cancel its requests together by that tag.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHANGEPASSWORD))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        // On rejection showResult runs before errorData, and both get the server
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
                        // A network error gives a fixed failure message instead of one from the
                        // server.
                        mView.showResult("修改失败", false);
                        super.onError(response);
                    }
                });
    }
    public void getCheckPassword(int memberId, String oldpasswordd) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", memberId);
        httpParams.put("password", oldpasswordd);
        // Only the member id and the current password are sent, and the reply comes back through
        // the same showResult as a change request.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECK_PASSWORD))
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
                        // This fixed message differs from getResetPassword's, and it is the only
                        // thing that tells the two network failures apart in showResult.
                        mView.showResult("验证失败", false);
                        super.onError(response);
                    }
                });
    }
}
