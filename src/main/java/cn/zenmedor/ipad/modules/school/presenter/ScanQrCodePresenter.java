/*
 * Sends two one-off POST requests for the member held in MemberInfo: one marks an attendance
 * record as signed in, the other adds the member to a class. Each request is tagged with the
 * presenter, which lets it be cancelled by that tag. Each request's JsonCallback reports back
 * through mView. A reply counts as a success only when its result field equals "success", and the
 * server's message is passed to the view in both cases.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.viewfeatures.ScanQrCodeView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class ScanQrCodePresenter extends BasePresenter<ScanQrCodeView>  {

  public ScanQrCodePresenter(@NonNull ScanQrCodeView baseView) {
    super(baseView);
  }

  /**
   * checkAttenId picks the attendance record to update, and state is always sent as 2 for this
   * sign-in.
   */
  public void signIn(int checkAttenId) {
    OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_PUNCH_CARD_SECOND))
            .tag(this)
            .params("memberId", MemberInfo.getInstance().getId())
            .params("checkAttenId", checkAttenId)
            .params("state", 2)
            .execute(new JsonCallback<DataResponse>() {
              @Override
              public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                // The view gets a boolean plus the message, so it can show the server's text
                // whether the sign-in worked or not.
                mView.showSignInResult("success".equals(dataResponse.result), dataResponse.message);
              }

              @Override
              public void onError(Response<DataResponse> response) {
                expenseErrorData();
                super.onError(response);
              }
            });
  }

  /**
   * classId is passed back to the view with the result, so the caller can tell which class the
   * reply belongs to.
   */
  public void joinClass(int classId){
    OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CLASS_MEMBERS))
            .tag(this)
            .params("memberIds", MemberInfo.getInstance().getId())
            .params("classId", classId)
            .execute(new JsonCallback<DataResponse>() {
              @Override
              public void onSuccess(Response<DataResponse> response) {
                DataResponse dataResponse = response.body();
                mView.showJoinClassResult("success".equals(dataResponse.result), dataResponse.message, classId);
              }

              @Override
              public void onError(Response<DataResponse> response) {
                // Network failures are handed to the base presenter's expenseErrorData, and
                // showJoinClassResult is not called.
                expenseErrorData();
                super.onError(response);
              }
            });
  }
}
