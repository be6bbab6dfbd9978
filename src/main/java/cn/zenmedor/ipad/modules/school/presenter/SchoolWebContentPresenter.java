/*
 * Fetches one module content item by its id for the current member and passes it to
 * SchoolWebContentView through showContent. A server failure passes the server's message to
 * errorData with the load-more flag set to false. A network failure goes to the base presenter's
 * expenseErrorData, and nothing from it reaches the view directly from this class.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolWebContentView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SchoolWebContentPresenter extends BasePresenter<SchoolWebContentView> {

  public SchoolWebContentPresenter(@NonNull SchoolWebContentView baseView) {
    super(baseView);
  }

  public void findModuleContent(int id) {
    HttpParams params = createHttpParams();
    params.put("id", id);
    // The member id is sent alongside the content id with every request.
    params.put("memberId", MemberInfo.getInstance().getId());
    OkGo.<DataResponse<SchoolHomeContent>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT))
            .tag(this)
            .params(params)
            .execute(new JsonCallback<DataResponse<SchoolHomeContent>>() {
              @Override
              public void onSuccess(Response<DataResponse<SchoolHomeContent>> response) {
                DataResponse<SchoolHomeContent> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                  mView.errorData(dataResponse.message, false);
                } else {
                  mView.showContent(dataResponse.root);
                }
              }

              @Override
              public void onError(Response<DataResponse<SchoolHomeContent>> response) {
                expenseErrorData();
                super.onError(response);
              }
            });
  }
}
