/*
 * Fetches the sub-resources of one content item for the current member with a POST to
 * LIST_SUB_CONTENT and hands the result to ContrastPreviewView. A "success" result delivers the
 * list through showContrast. Any other result shows the server message. Transport errors go to
 * expenseErrorData from BasePresenter before the callback's default error handling runs.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.contrast.viewfeatures.ContrastPreviewView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class ContrastPreviewPresenter extends BasePresenter<ContrastPreviewView> {
    public ContrastPreviewPresenter(@NonNull ContrastPreviewView mView) {
        super(mView);
    }

    public void findContrast(int contentId) {
        HttpParams params = new HttpParams();
        params.put("contentId", contentId);
        // The member id is read from the MemberInfo singleton at call time, so the request uses
        // whichever member it holds then.
        params.put("memberId", MemberInfo.getInstance().getId());
        // Tagging the request with the presenter lets OkGo cancel pending requests by that tag.
        PostRequest request = OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI
                .LIST_SUB_CONTENT)).tag(this).params(params);
        request.execute(new JsonCallback<DataResponse<List<Resource>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                DataResponse<List<Resource>> dataResponse = response.body();
                if ("success".equals(dataResponse.result)) {
                    mView.showContrast(dataResponse.root);
                } else {
                    mView.message(dataResponse.message);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Resource>>> response) {
                // The shared presenter error handling runs first, then the callback's own onError.
                expenseErrorData();
                super.onError(response);
            }
        });
    }
}
