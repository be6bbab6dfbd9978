/*
 * Loads the classes linked to the signed-in member and hands them to a ChooseClassView. The
 * request posts the member id to the teacher class-list endpoint. A successful reply goes to
 * showClassList, and a reply whose result is not "success" goes to errorData with the server
 * message. A transport failure goes to expenseErrorData.
 */
package cn.zenmedor.ipad.modules.managev2.common.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.managev2.common.viewfeatures.ChooseClassView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class ChooseClassPresenter extends BasePresenter<ChooseClassView> {

    public ChooseClassPresenter(@NonNull ChooseClassView baseView) {
        super(baseView);
    }

    public void getClassListData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        PostRequest postRequest = OkGo.<DataResponse<List<OrgClasses>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER)).params(httpParams);
        // The request is tagged with this presenter, so it can be cancelled through OkGo by that
        // tag.
        postRequest.tag(this).execute(new JsonCallback<DataResponse<List<OrgClasses>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<OrgClasses>>> response) {
                DataResponse<List<OrgClasses>> dataResponse = response.body();
                // An HTTP success can still carry a failed result field, so the body is checked
                // before its data is used.
                if (!"success".equals(dataResponse.result)) {
                    mView.errorData(dataResponse.message, false);
                    return;
                }
                // A "success" reply with a null root calls neither showClassList nor errorData, so
                // the view gets no callback.
                if (dataResponse.root != null) {
                    mView.showClassList(dataResponse.root);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<OrgClasses>>> response) {
                // expenseErrorData runs before the base callback's own error handling.
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
