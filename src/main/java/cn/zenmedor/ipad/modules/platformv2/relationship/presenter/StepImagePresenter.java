/*
 * Loads the sub-content resources of one content id for the current member in a single unpaged
 * POST, and passes them to the view's showStepImages. When the server reports a failure, its
 * message goes to errorData with the flag false. Transport errors are handled by the base class's
 * expenseErrorData.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures.StepImageView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class StepImagePresenter extends BasePresenter<StepImageView> {
    public StepImagePresenter(@NonNull StepImageView view) {
        super(view);
    }

    public void getStepImages(int id) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("contentId", id);
        PostRequest<DataResponse<List<Resource>>> request = OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_SUB_CONTENT))
                .tag(this).params(params);
        request.execute(new JsonCallback<DataResponse<List<Resource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                DataResponse<List<Resource>> resourceDataResponse = response.body();
                // The result must equal "success", and root is forwarded as-is, even when it is
                // null.
                if ("success".equals(resourceDataResponse.result)) {
                    mView.showStepImages(resourceDataResponse.root);
                } else {
                    // false marks this as a non-paged load for the view's error handling.
                    mView.errorData(resourceDataResponse.message, false);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Resource>>> response) {
                // The base presenter's error handling runs before the callback's own onError.
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
