/*
 * Fetches the tag list for the signed-in member and hands it to ResourceTagView. A single POST
 * carries the member id. A body whose result is "success" goes to showTags, any other result goes
 * to errorData with the server's message, and a transport failure runs expenseErrorData before the
 * callback's default error handling.
 */
package cn.zenmedor.ipad.modules.platformv2.search.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.ResourceTagView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ResourceTagPresenter extends BasePresenter<ResourceTagView> {

    public ResourceTagPresenter(@NonNull ResourceTagView view) {
        super(view);
    }

    /**
     * 查询资源标签
     */
    public void getResourceTags() {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_RESOURCE_TAG)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Tag>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                        DataResponse<List<Tag>> body = response.body();
                        if ("success".equals(body.result)) {
                            mView.showTags(body.root);
                        } else {
                            // errorData gets false here, so the failure is reported as not coming
                            // from a load-more.
                            mView.errorData(body.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Tag>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
