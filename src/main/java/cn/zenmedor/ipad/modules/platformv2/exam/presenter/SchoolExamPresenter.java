/*
 * Loads the school exam home page. getHomeData posts a fixed category id to the home-page-info
 * endpoint and passes the returned Home to showHomeResources. A non-success result reports the
 * server message through errorData with isLoadMore false, since this screen has no paging. A
 * network failure calls the inherited expenseErrorData before the default callback handling.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.SchoolExamView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

public class SchoolExamPresenter extends BasePresenter<SchoolExamView> {

    public SchoolExamPresenter(@NonNull SchoolExamView view) {
        super(view);
    }

    public void getHomeData() {
        HttpParams params = new HttpParams();
        params.put("catId", 20);//学校考试分类
        OkGo.<DataResponse<Home>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_HOME_PAGE_INFO)).tag(this).params(params).execute(new JsonCallback<DataResponse<Home>>() {

            @Override
            public void onSuccess(Response<DataResponse<Home>> response) {
                DataResponse<Home> dataResponse = response.body();
                // A result that is not exactly "success" is handled as an error, and the view gets
                // no Home for that call.
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                mView.showHomeResources(dataResponse.root);
            }

            @Override
            public void onError(Response<DataResponse<Home>> response) {
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
