/*
 * Drives the module management screen, reporting results to a ModulesEditView. It lists the
 * organisation's home modules page by page and can create, rename, delete, enable or disable, and
 * reorder them. Each write request reports its outcome through its own view callback. On success,
 * each write calls findOrgIndexModuleList(false), so the view receives a fresh first page and the
 * page counter returns to 1. Only the list request reads or changes mDataPageNum; the write calls
 * reset it only through that reload.
 */
package cn.zenmedor.ipad.modules.school.edit.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.ModulesEditView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class ModulesEditPresenter extends BasePresenter<ModulesEditView> {

    public ModulesEditPresenter(@NonNull ModulesEditView modulesEditView) {
        super(modulesEditView);
    }

    public void findOrgIndexModuleList(boolean isLoadMore) {
        HttpParams httpParams = createHttpParams();
        // A load more moves the page counter forward before the request is sent, and a refresh
        // restarts at page 1; each page holds 20 items.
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
                            // The advance is undone on failure so that the next load more retries
                            // the same page. For example, a failed page 4 returns the counter to
                            // 3.
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, isLoadMore);
                        } else {
                            mView.showModuleListData(dataResponse.root, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<ModuleBean>>> response) {
                        if (isLoadMore) mDataPageNum--;
                        // Network errors show a generic localized message rather than a message
                        // from the server.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        super.onError(response);
                    }
                });
    }

    /**
     * Creates a module by posting to the same endpoint that modifyModule uses, but without an id.
     */
    public void addModule(String name, int contentType) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("name", name);
        httpParams.put("contentType", contentType);

        // The raw DataResponse type is used because only result is read from the reply, never
        // root.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_INDEX_MODULE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.showAddModuleResult(false);
                        } else {
                            mView.showAddModuleResult(true);
                            // The first page is reloaded so that the new module appears in the
                            // view.
                            findOrgIndexModuleList(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showAddModuleResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Renames an existing module. The id selects the module, and its current contentType is sent
     * back unchanged along with the new name.
     */
    public void modifyModule(ModuleBean moduleBean, String name) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("id", moduleBean.id);
        httpParams.put("name", name);
        httpParams.put("contentType", moduleBean.contentType);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_INDEX_MODULE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.showModifyResult(false);
                        } else {
                            mView.showModifyResult(true);
                            findOrgIndexModuleList(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showModifyResult(false);
                        super.onError(response);
                    }
                });
    }

    public void removeOrgIndexModule(int id){
        // This starts from a new HttpParams instead of createHttpParams(), so id is the only
        // parameter put here.
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_ORG_INDEX_MODULE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.showDeleteResult(false);
                        } else {
                            mView.showDeleteResult(true);
                            // Reloading from page 1 after the delete removes the deleted module
                            // from the view.
                            findOrgIndexModuleList(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showDeleteResult(false);
                        super.onError(response);
                    }
                });
    }

    /**
     * Flips a module's state on the server. The moduleBean itself is not changed here; the view
     * learns the new state only through the reload that follows success.
     */
    public void updateModuleState(ModuleBean moduleBean){
        HttpParams httpParams = createHttpParams();
        httpParams.put("id", moduleBean.id);
        // Any state other than 1, such as 0, is sent as 1.
        httpParams.put("state", moduleBean.state==1?2:1);// toggles between state 1 and 2

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SET_ORG_INDEX_MODULE_STATE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // Only a failure reported by the server passes its message to the
                            // view; success and network errors pass null.
                            mView.showUpdateStateResult(false, dataResponse.message);
                        } else {
                            mView.showUpdateStateResult(true, null);
                            findOrgIndexModuleList(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showUpdateStateResult(false, null);
                        super.onError(response);
                    }
                });
    }

    /**
     * Sends the whole order in a single request and numbers modules by their position in the list.
     * For example, [A, B, C] become sort 11, 12 and 13, so the first item in moduleList gets the
     * lowest sort value.
     */
    public void sortModules(List<ModuleBean> moduleList){
        // Sort values start at 11
        JSONArray jsonArray = new JSONArray();
        for(int i=0; i<moduleList.size(); i++){
            ModuleBean moduleBean = moduleList.get(i);
            JSONObject json = new JSONObject();
            json.put("id", moduleBean.id);
            json.put("sort", 11 + i);
            jsonArray.add(json);
        }

        HttpParams httpParams = createHttpParams();
        // The array is sent as a single parameter holding a JSON array string of id/sort objects;
        // an empty list sends [].
        httpParams.put("indexModules", jsonArray.toJSONString());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SORT_ORG_INDEX_MODULES))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {

                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.showSortResult(false);
                        } else {
                            mView.showSortResult(true);
                            // The list is reloaded so the view shows the order the server now
                            // holds.
                            findOrgIndexModuleList(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showSortResult(false);
                        super.onError(response);
                    }
                });
    }

}
