/*
 * Loads the united exam home page for one location. getHomeData sends the location tag id plus a
 * fixed category id to the same home-page-info endpoint that school exams use, then forwards the
 * Home to showHomeResources. Server failures go to errorData with isLoadMore false, as there is
 * only one page. Network failures run the inherited expenseErrorData and then the default callback
 * handling.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.UnitedExamView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 联考考试
 */

public class UnitedExamPresenter extends BasePresenter<UnitedExamView> {

    public UnitedExamPresenter(@NonNull UnitedExamView view) {
        super(view);
    }

    public void getHomeData(int locationTagId) {
        HttpParams params = new HttpParams();
        // Unlike the exam list request, locationTagId is sent whatever its value, zero included.
        params.put("locationTagId", locationTagId);
        params.put("catId", 6);//联考考试分类
        OkGo.<DataResponse<Home>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_HOME_PAGE_INFO)).tag(this).params(params).execute(new JsonCallback<DataResponse<Home>>() {

            @Override
            public void onSuccess(Response<DataResponse<Home>> response) {
                DataResponse<Home> dataResponse = response.body();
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
