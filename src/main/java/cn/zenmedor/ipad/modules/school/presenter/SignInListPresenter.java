/*
 * Loads the roll-call detail for one attendance record and shows one side of it, either the
 * members who signed in or those who have not, together with the matching count. A server failure
 * or a missing root gives a null list with count 0. Network errors go to the base presenter's
 * expenseErrorData.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.RollCallDetail;
import cn.zenmedor.ipad.modules.school.viewfeatures.SignInListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SignInListPresenter extends BasePresenter<SignInListView> {


  public SignInListPresenter(@NonNull SignInListView baseView) {
    super(baseView);
  }

  /**
   * read picks the signed-in side. The record id is sent under the key checkAttenId.
   */
  public void findOrgPunchCardListSecondOne(boolean read, int checkAtteId) {
    HttpParams params = createHttpParams();
    params.put("checkAttenId", checkAtteId);
    OkGo.<DataResponse<RollCallDetail>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PUNCH_CARD_DETAIL_ONE))
            .tag(this)
            .params(params)
            .execute(new JsonCallback<DataResponse<RollCallDetail>>() {
              @Override
              public void onSuccess(Response<DataResponse<RollCallDetail>> response) {
                DataResponse<RollCallDetail> dataResponse = response.body();
                if (!"success".equals(dataResponse.result) || dataResponse.root == null) {
                  // Failures reach the view the same way as an empty result, so it gets no
                  // separate error call.
                  mView.showSignInMemberList(null, 0);
                } else {
                  if(read){
                    mView.showSignInMemberList(dataResponse.root.ready, dataResponse.root.readyNum);
                  }else {
                    // The count of members not signed in is worked out from the totals. Example:
                    // totalNum 30 and readyNum 24 give 6.
                    mView.showSignInMemberList(dataResponse.root.notReady, dataResponse.root.totalNum - dataResponse.root.readyNum);
                  }
                }
              }

              @Override
              public void onError(Response<DataResponse<RollCallDetail>> response) {
                expenseErrorData();
                super.onError(response);
              }
            });
  }

}
