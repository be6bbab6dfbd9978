/*
 * Manages the contents of a single module on an edit screen, reporting to a
 * SchoolContentEditListView. It pages through the contents, deletes a selection, and pins or
 * unpins individual items. The caller supplies the module id to each list request and to
 * deleteContentList, which reloads that module from page 1 after a successful delete. On success,
 * the pin and unpin calls update the top field of the passed SchoolHomeContent in place. They pass
 * the list position back to the view instead of reloading the list.
 */
package cn.zenmedor.ipad.modules.school.edit.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.SchoolContentEditListView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SchoolContentEditListPresenter extends BasePresenter<SchoolContentEditListView> {

    public SchoolContentEditListPresenter(@NonNull SchoolContentEditListView schoolContentEditListView) {
        super(schoolContentEditListView);
    }

    /**
     * moduleId is not stored, so every call, including a load more, must pass the same module id
     * that the current pages came from, because the page counter is shared.
     */
    public void findOrgIndexModuleContentList(int moduleId, boolean isLoadMore) {
        HttpParams httpParams = createHttpParams();
        httpParams.put("moduleId", moduleId);
        // A load more advances the page before the request is sent, and a refresh resets it to
        // page 1; each page holds 20 items.
        this.mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        httpParams.put("pageNum", mDataPageNum);
        httpParams.put("count", 20);

        OkGo.<DataResponse<List<SchoolHomeContent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<SchoolHomeContent>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<SchoolHomeContent>>> response) {
                        DataResponse<List<SchoolHomeContent>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            // The counter is rolled back on failure, so a retried load more
                            // requests the same page. For example, a failed page 2 returns the
                            // counter to 1.
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, isLoadMore);
                        } else {
                            mView.showContentList(dataResponse.root, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<SchoolHomeContent>>> response) {
                        if (isLoadMore) mDataPageNum--;
                        // A network failure rolls back the same way but shows a generic localized
                        // message.
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        super.onError(response);
                    }
                });
    }

    public void deleteContentList(int moduleId, List<SchoolHomeContent> contentList) {
        // Comma-separated list of the content ids
        StringBuilder ids = new StringBuilder();
        // The ids are joined with no trailing comma: ids 4 and 12 give "4,12", and an empty
        // selection gives an empty string.
        for(int i=0; i<contentList.size(); i++) {
            SchoolHomeContent schoolHomeContent = contentList.get(i);
            if(i == 0){
                ids.append(schoolHomeContent.id);
            }else{
                ids.append(",").append(schoolHomeContent.id);
            }
        }

        // moduleId is not sent with the delete; it is used only to reload the right list
        // afterwards.
        HttpParams httpParams = new HttpParams();
        httpParams.put("ids", ids.toString());

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_MANY_MODULE_CONTENT))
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
                            findOrgIndexModuleContentList(moduleId, false);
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
     * Pins one item. The first argument to showTopOrCancelTopResult is true for a pin and false
     * for an unpin, the second is the outcome, and position is passed through unchanged.
     */
    public void topModuleContent(SchoolHomeContent schoolHomeContent, final int position){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", schoolHomeContent.id);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TOP_MODULE_CONTENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if("success".equals(dataResponse.result)){
                            // The local item is marked pinned with top = 1, so the view sees the
                            // new value in the same object without a list reload.
                            schoolHomeContent.top = 1;
                            mView.showTopOrCancelTopResult(true, true, position);
                        }else{
                            mView.showTopOrCancelTopResult(true, false, position);
                        }
                    }
                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showTopOrCancelTopResult(true, false, position);
                        super.onError(response);
                    }
                });
    }

    /**
     * The reverse of topModuleContent: on success top becomes 2, the value this code writes when
     * unpinning, and the first callback argument is false.
     */
    public void cancelTopModuleContent(SchoolHomeContent schoolHomeContent, final int position){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", schoolHomeContent.id);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CANCEL_TOP_MODULE_CONTENT))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if("success".equals(dataResponse.result)){
                            schoolHomeContent.top = 2;
                            mView.showTopOrCancelTopResult(false, true, position);
                        }else{
                            // Server refusals and network errors both leave top unchanged and
                            // report false for the outcome.
                            mView.showTopOrCancelTopResult(false, false, position);
                        }
                    }
                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.showTopOrCancelTopResult(false, false, position);
                        super.onError(response);
                    }
                });
    }

}
