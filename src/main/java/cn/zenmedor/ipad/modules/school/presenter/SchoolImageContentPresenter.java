/*
 * Loads a module's image content by a page number the caller supplies, 20 items per request, and
 * appends each successful page through addContentList. The loading flag allows only one request at
 * a time: a call made while a request is in flight returns at once, and both callbacks clear the
 * flag. This class keeps no page counter, and failures always go to errorData with the load-more
 * flag set to false.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolImageContentView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolImageContentPresenter extends BasePresenter<SchoolImageContentView> {

  /**
   * Set from the moment a request is sent until its success or error callback runs.
   */
  private boolean loading;
  public SchoolImageContentPresenter(@NonNull SchoolImageContentView baseView) {
    super(baseView);
  }

  public void findContentList(int moduleId, int current){
    // A call dropped here is not queued, so the caller must call again after the reply arrives.
    if(loading) return;
    loading = true;
    HttpParams params = createHttpParams();
    params.put("moduleId", moduleId);
    params.put("pageNum", current);
    params.put("count", 20);
    OkGo.<DataResponse<List<SchoolHomeContent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST))
            .tag(this)
            .params(params)
            .execute(new JsonCallback<DataResponse<List<SchoolHomeContent>>>() {
              @Override
              public void onSuccess(Response<DataResponse<List<SchoolHomeContent>>> response) {
                DataResponse<List<SchoolHomeContent>> dataResponse = response.body();
                // The flag is cleared before the result check, so a server-side failure also
                // unblocks the next call.
                loading = false;
                if (!"success".equals(dataResponse.result)) {
                  mView.errorData(dataResponse.message, false);
                } else {
                  mView.addContentList(dataResponse.root);
                }
              }

              @Override
              public void onError(Response<DataResponse<List<SchoolHomeContent>>> response) {
                loading = false;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), false);
                super.onError(response);
              }
            });
  }
}
