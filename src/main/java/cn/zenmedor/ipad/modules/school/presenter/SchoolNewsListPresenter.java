/*
 * Pages through the organisation's news list, 20 items per page, and hands each page to
 * SchoolNewsListView with a flag telling a fresh load from an appended page. Only paging values
 * are sent, with no module or member id. The shared mDataPageNum counter resets to 1 on a refresh
 * and rises before each load-more. Any failed load-more lowers it back, so a retry asks for the
 * same page again.
 */
package cn.zenmedor.ipad.modules.school.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.entity.SchoolNews;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolNewsListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolNewsListPresenter extends BasePresenter<SchoolNewsListView> {

  public SchoolNewsListPresenter(@NonNull SchoolNewsListView baseView) {
    super(baseView);
  }

  /**
   * 资讯列表
   */
  public void getNewsListData(boolean isLoadMore){
    HttpParams params = createHttpParams();
    // Example: with page 4 shown, a load-more sends pageNum 5, and a failure returns the counter
    // to 4.
    mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
    params.put("pageNum", mDataPageNum);
    params.put("count", 20);
    OkGo.<DataResponse<List<SchoolNews>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_ORG_NEWS_LIST))
            .tag(this)
            .params(params)
            .execute(new JsonCallback<DataResponse<List<SchoolNews>>>() {
              @Override
              public void onSuccess(Response<DataResponse<List<SchoolNews>>> response) {
                DataResponse<List<SchoolNews>> dataResponse = response.body();
                if(!"success".equals(dataResponse.result)){
                  // A server failure undoes the increment only for load-more, because a refresh is
                  // always at page 1.
                  if (isLoadMore) mDataPageNum--;
                  mView.errorData(dataResponse.message, isLoadMore);
                } else {
                  mView.showNewsList(dataResponse.root, isLoadMore);
                }
              }

              @Override
              public void onError(Response<DataResponse<List<SchoolNews>>> response) {
                if (isLoadMore) mDataPageNum--;
                // Network failures use the network_anomaly string and keep the same load-more flag
                // as the request.
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
              }
            });
  }

}
