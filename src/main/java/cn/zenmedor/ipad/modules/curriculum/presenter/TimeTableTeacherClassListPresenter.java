/*
 * Loads the classes taught by one teacher from the server and passes them to the view, or passes
 * an error message if the call fails.
 */
package cn.zenmedor.ipad.modules.curriculum.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableTeacherClassListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class TimeTableTeacherClassListPresenter extends BasePresenter<TimeTableTeacherClassListView> {

    public TimeTableTeacherClassListPresenter(@NonNull TimeTableTeacherClassListView baseView) {
        super(baseView);
    }

    public void getClassList(int teacherId, boolean showLoadingBar) {
        // A fresh HttpParams is used here instead of createHttpParams, so memberId, set to
        // teacherId, is the only parameter sent.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", teacherId);
        // With FIRST_CACHE_THEN_REQUEST, OkGo looks up a cached response for this request before
        // sending it, and the network request is still sent.
        OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER)).params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                        DataResponse<List<OrgClasses>> data = response.body();
                        if (!"success".equals(data.result)) {
                            mView.errorData(data.message, false);
                        } else {
                            mView.showClassList(data.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                        // Transport failures show the app's network_anomaly string instead of
                        // going through expenseErrorData.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), false);
                        super.onError(response);
                    }
                });
    }
}
