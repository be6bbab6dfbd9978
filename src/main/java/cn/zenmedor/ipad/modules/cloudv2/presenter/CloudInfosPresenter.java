/*
 * An abstract presenter that loads the organisation's cloud list. getCloudInfos posts the member
 * id and org id, plus classId when the hosting activity's intent carries a positive one.
 * Subclasses decide how to show the list through showCloudInfos. A failure reply goes to the
 * view's errorData, and a network error goes to expenseErrorData before the base callback's own
 * handling.
 */
package cn.zenmedor.ipad.modules.cloudv2.presenter;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 取可用的云盘列表（每个云盘一页）：云盘首页和从云盘选择文件的首页都用它。页面的 intent 带
 * classId 时只取该班的云盘；列表交给 showCloudInfos
 */
public abstract class CloudInfosPresenter<V extends BaseView> extends BasePresenter<V> {

    protected CloudInfosPresenter(V view) {
        super(view);
    }

    protected abstract void showCloudInfos(List<CloudInfo> cloudInfos);

    public void getCloudInfos() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        // With no attached activity, or no extra, classId is 0 and no classId parameter is sent.
        int classId = mView.getActivity() == null ? 0 : mView.getActivity().getIntent().getIntExtra("classId", 0);
        if (classId > 0) {
            httpParams.put("classId", classId);
        }
        OkGo.<DataResponse<List<CloudInfo>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLOUD_LIST))
                .params(httpParams)
                .tag(this)
                .execute(new JsonCallback<DataResponse<List<CloudInfo>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<CloudInfo>>> response) {
                        DataResponse<List<CloudInfo>> dataResponse = response.body();
                        // Any result other than exactly "success" shows the server's message
                        // through errorData and skips the list.
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        // A null root ends with nothing shown and no error, while an empty list is
                        // still passed on.
                        if (dataResponse.root != null) {
                            showCloudInfos(dataResponse.root);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<CloudInfo>>> response) {
                        // This presenter's error handling runs before JsonCallback's default
                        // onError.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }
}
