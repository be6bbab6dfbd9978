/*
 * Fetches the current member's class list and hands it to the view. A reply whose result is
 * "success" goes to showClasses. Any other reply goes to errorData with the server's message, and
 * a transport failure goes to expenseErrorData; both failure paths pass false.
 */
package cn.zenmedor.ipad.modules.managev2.homework.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkClassView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * homework class presenter
 */
public class HomeworkClassPresenter extends BasePresenter<HomeworkClassView> {
    public HomeworkClassPresenter(@NonNull HomeworkClassView view) {
        super(view);
    }

    /**
     * Loads the current member's classes. With isAll the request adds type=all; otherwise no type
     * param is sent at all.
     */
    public void getClassList(boolean isAll) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        if (isAll) {
            params.put("type", "all");
        }

        // Tagging with this presenter lets OkGo cancel the request by that tag; the URL is
        // resolved through NetworkUrlSwitcher on every call.
        OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOMEWORK_CLASS_LIST)).tag(this)
                .params(params).execute(
                new JsonCallback<DataResponse<List<OrgClasses>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                        DataResponse<List<OrgClasses>> dataResponse = response.body();
                        // Comparing from the literal means a null result does not throw but falls
                        // to the error branch.
                        if ("success".equals(dataResponse.result)){
                            mView.showClasses(dataResponse.root);
                        } else {
                            mView.errorData(dataResponse.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                        // The presenter reports the failure before delegating to JsonCallback's
                        // own onError.
                        expenseErrorData(false);
                        super.onError(response);
                    }
                }
        );
    }
}
