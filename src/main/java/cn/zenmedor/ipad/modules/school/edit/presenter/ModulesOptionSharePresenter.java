/*
 * Lists the organisation's home modules, creates new modules, and adds a content item to a chosen
 * module, reporting to a ModulesOptionShareView. The module list is paged through the inherited
 * mDataPageNum counter. addModule reloads the first page after a successful create.
 * addModuleContent sends the member id from MemberInfo together with the target moduleId, and
 * nothing is reloaded after it.
 */
package cn.zenmedor.ipad.modules.school.edit.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleContent;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.ModulesOptionShareView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ModulesOptionSharePresenter extends BasePresenter<ModulesOptionShareView> {

    public ModulesOptionSharePresenter(@NonNull ModulesOptionShareView modulesOptionShareView) {
        super(modulesOptionShareView);
    }

    public void findOrgIndexModuleList(boolean isLoadMore) {
        HttpParams httpParams = createHttpParams();
        // A load more advances the page before the request is sent, and a refresh resets it to 1;
        // each page holds 20 items.
        this.mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);

        OkGo.<DataResponse<List<ModuleBean>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_INDEX_MODULE_LIST))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<ModuleBean>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<ModuleBean>>> response) {
                        DataResponse<List<ModuleBean>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // On failure the counter is rolled back, so the same page is requested
                            // again next time. For example, a failed page 2 returns it to 1.
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, isLoadMore);
                        } else {
                            mView.showModuleListData(dataResponse.root, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<ModuleBean>>> response) {
                        if (isLoadMore) mDataPageNum--;
                        // Network errors show a generic localized message instead of a message
                        // from the server.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * Creates a module through the modify endpoint without sending an id. On success the module
     * list is reloaded from page 1.
     */
    public void addModule(String name, int contentType) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("name", name);
        httpParams.put("contentType", contentType);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_INDEX_MODULE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.showAddModuleResult(false);
                            // When the server refuses, its message is also passed to errorData
                            // with isLoadMore set to false, in addition to the false result.
                            mView.errorData(dataResponse.message, false);
                        } else {
                            mView.showAddModuleResult(true);
                            findOrgIndexModuleList(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        // On a network failure, expenseErrorData() runs first and the view then
                        // gets a false result; no message string is passed in this path.
                        expenseErrorData();
                        mView.showAddModuleResult(false);
                        super.onError(response);
                    }
                });
    }

    public void addModuleContent(int moduleId, ModuleContent moduleContent) {
        // A plain HttpParams is used instead of createHttpParams(), and the member id is added
        // explicitly from MemberInfo.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("moduleId", moduleId);

        // Only non-empty fields are sent
        if(!TextUtils.isEmpty(moduleContent.title)){
            httpParams.put("title", moduleContent.title);
        }
        if(!TextUtils.isEmpty(moduleContent.desc)){
            httpParams.put("desc", moduleContent.desc);
        }
        if(!TextUtils.isEmpty(moduleContent.url)){
            httpParams.put("url", moduleContent.url);
        }
        if(!TextUtils.isEmpty(moduleContent.thumb)){
            httpParams.put("thumb", moduleContent.thumb);
        }
        if(!TextUtils.isEmpty(moduleContent.file)){
            httpParams.put("file", moduleContent.file);
        }

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_MODULE_CONTENT_BY_SHARE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // Both outcomes only report back to the view; no list is reloaded
                            // after content is added.
                            mView.showAddModuleContentResult(false);
                        } else {
                            mView.showAddModuleContentResult(true);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showAddModuleContentResult(false);
                        super.onError(response);
                    }
                });
    }

}
