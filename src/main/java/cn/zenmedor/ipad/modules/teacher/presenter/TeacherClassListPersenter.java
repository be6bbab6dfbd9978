/*
 * Fetches a teacher's classes by POSTing the member id to the class-list endpoint and passes the
 * outcome to the attached TeacherClassListView. A "success" result goes to showClassList. Any
 * other result, or a network error, goes to errorData with false as its second argument.
 */
package cn.zenmedor.ipad.modules.teacher.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.teacher.viewfeatures.TeacherClassListView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class TeacherClassListPersenter extends BasePresenter<TeacherClassListView> {

    public TeacherClassListPersenter(@NonNull TeacherClassListView view) {
        super(view);
    }

    public void getClassList(int memberId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", memberId);
        // With FIRST_CACHE_THEN_REQUEST, onSuccess can run twice: first from a cached response if
        // one exists, then from the network. So showClassList may be called twice per request.
        OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER)).params(httpParams).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                        DataResponse dataResponse = response.body();
                        // The comparison is exact and case-sensitive, and a null result fails it.
                        // Any other value sends the server's message to errorData.
                        if ("success".equals(dataResponse.result)) {
                            // dataResponse is the raw type, so root loses its generic type and is
                            // cast back to the list.
                            List<OrgClasses> orgClasses = (List<OrgClasses>) dataResponse.root;
                            mView.showClassList(orgClasses);
                        } else
                            mView.errorData(dataResponse.message, false);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                        // The view gets the localized network_anomaly text instead of a server
                        // message. The super call then runs JsonCallback's own error handling.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), false);
                        super.onError(response);
                    }
                });
    }

}
