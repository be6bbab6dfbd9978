/*
 * Fetches one class by id and shows it through ClassesDetailView; it is the same FIND_CLASS_V2
 * request that ClassesModifyPresenter.getClassInfo makes.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesDetailView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 机构班级详情Presenter
 */
public class ClassesDetailPresenter extends BasePresenter<ClassesDetailView> {

    public ClassesDetailPresenter(@NonNull ClassesDetailView mView) {
        super(mView);
    }

    /**
     * Single lookup with no paging: the class object in root goes to showClassesInfo when result
     * is "success", otherwise the server message goes to errorData with false.
     */
    public void getClassInfo(int classId) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        OkGo.<DataResponse<Classes>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<Classes>>() {
            @Override
            public void onSuccess(Response<DataResponse<Classes>> response) {
                DataResponse<Classes> responseBody = response.body();
                if ("success".equals(responseBody.result)) {
                    mView.showClassesInfo(responseBody.root);
                } else {
                    mView.errorData(responseBody.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<Classes>> response) {
                // Failure handling runs expenseErrorData(false) before the callback's default
                // onError behaviour.
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }
}
