/*
 * Loads a class for editing and saves its name, description and graduate year, reporting through
 * ClassesModifyView. getClassInfo repeats the FIND_CLASS_V2 lookup and hands the class to
 * showClassesInfo; modifyClasses posts only the fields that were filled in and passes the server
 * message to modifySuccess. Any result other than "success" goes to errorData with the server's
 * message.
 */
package cn.zenmedor.ipad.modules.managev2.classes.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassesModifyView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 机构班级详情编辑Presenter
 */
public class ClassesModifyPresenter extends BasePresenter<ClassesModifyView> {

    public ClassesModifyPresenter(@NonNull ClassesModifyView mView) {
        super(mView);
    }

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
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }

    /**
     * Each text field is sent only when non-empty, so null or "" leaves that field out rather than
     * sending a blank; e.g. a new name with empty description and year posts just classId and
     * className.
     */
    public void modifyClasses(int classId, String className, String classDesc, String graduateYear) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        if (!TextUtils.isEmpty(className)) {
            params.put("className", className);
        }
        if (!TextUtils.isEmpty(classDesc)) {
            params.put("classDesc", classDesc);
        }
        if (!TextUtils.isEmpty(graduateYear)) {
            params.put("graduateYear", graduateYear);
        }
        // The reply is typed DataResponse<Classes>, but only result and message are read.
        OkGo.<DataResponse<Classes>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_CLASSES_V2)).tag(this).params(params).execute(new JsonCallback<DataResponse<Classes>>() {
            @Override
            public void onSuccess(Response<DataResponse<Classes>> response) {
                DataResponse<Classes> responseBody = response.body();
                if ("success".equals(responseBody.result)) {
                    mView.modifySuccess(responseBody.message);
                } else {
                    mView.errorData(responseBody.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<Classes>> response) {
                // Failures call expenseErrorData(false) first and then the callback's default
                // onError handling.
                expenseErrorData(false);
                super.onError(response);
            }
        });
    }
}
