/*
 * Loads one module's content list a page at a time, 20 items per request, and hands each page to
 * SchoolContentListView with a flag telling a fresh load from an appended page. The page counter
 * mDataPageNum is state shared with the base presenter. A refresh resets it to 1, and a load-more
 * raises it before the request is sent. A failed load-more, whether a server or network failure,
 * lowers it again so the next attempt asks for the same page.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolContentListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolContentListPresenter extends BasePresenter<SchoolContentListView> {


  public SchoolContentListPresenter(@NonNull SchoolContentListView baseView) {
    super(baseView);
  }

  public void findContentList(int moduleId, boolean isLoadMore) {
    HttpParams params = createHttpParams();
    params.put("moduleId", moduleId);
    // Example: after pages 1 and 2 have loaded, a load-more asks for page 3, and if that fails the
    // counter goes back to 2.
    mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
    params.put("pageNum", mDataPageNum);
    params.put("count", 20);
    OkGo.<DataResponse<List<SchoolHomeContent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST))
            .tag(this)
            .params(params)
            .execute(new JsonCallback<DataResponse<List<SchoolHomeContent>>>() {
              @Override
              public void onSuccess(Response<DataResponse<List<SchoolHomeContent>>> response) {
                DataResponse<List<SchoolHomeContent>> dataResponse = response.body();
                if (!"success".equals(dataResponse.result)) {
                  // A failed refresh leaves the counter at 1, so nothing is undone for it.
                  if (isLoadMore) mDataPageNum--;
                  mView.errorData(dataResponse.message, isLoadMore);
                } else {
                  mView.showContentList(dataResponse.root, isLoadMore);
                }
              }

              @Override
              public void onError(Response<DataResponse<List<SchoolHomeContent>>> response) {
                if (isLoadMore) mDataPageNum--;
                // Network failures show the app's network_anomaly string, because there is no
                // server message to use.
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
              }
            });
  }
}
