/*
 * Loads the home top-list items for an edit screen and removes selected items in bulk, reporting
 * each result to an EditSchoolBannerView. findOrgIndexTopList pages through the list using the
 * mDataPageNum counter inherited from BasePresenter. removeManyOrgIndexTop posts the selected ids
 * and, on success, reloads page 1, so the view receives a list without the removed items and the
 * page counter returns to 1.
 */
package cn.zenmedor.ipad.modules.school.edit.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.school.edit.viewfeatures.EditSchoolBannerView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class EditSchoolBannerPresenter extends BasePresenter<EditSchoolBannerView> {

    public EditSchoolBannerPresenter(@NonNull EditSchoolBannerView editSchoolBannerView) {
        super(editSchoolBannerView);
    }

    public void findOrgIndexTopList(boolean isLoadMore) {
        HttpParams httpParams = createHttpParams();
        // A load more advances the shared page counter before the request is sent, and a refresh
        // resets it to 1. For example, with two pages loaded (mDataPageNum 2), a load more sends
        // pageNum 3.
        this.mDataPageNum = isLoadMore ? ++mDataPageNum : 1;
        httpParams.put("pageNum", mDataPageNum);
        // The page size is fixed at 20 items per request.
        httpParams.put("count", 20);

        // The request is tagged with this presenter, so pending requests can be cancelled by that
        // tag.
        OkGo.<DataResponse<List<SchoolHomeContent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_INDEX_TOP_LIST))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<SchoolHomeContent>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<SchoolHomeContent>>> response) {
                        DataResponse<List<SchoolHomeContent>> dataResponse = response.body();
                        // Any result other than the exact string "success" counts as a failure,
                        // including a null result.
                        if (!"success".equals(dataResponse.result)) {
                            // This undoes the advance made before the request, so a retried load
                            // more asks for the same page again: a failed page 3 leaves the
                            // counter at 2.
                            if (isLoadMore) mDataPageNum--;
                            mView.errorData(dataResponse.message, isLoadMore);
                        } else {
                            mView.showContentList(dataResponse.root, isLoadMore);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<SchoolHomeContent>>> response) {
                        // A network failure gets the same rollback, but the view is shown a
                        // generic localized message instead of a message from the server.
                        if (isLoadMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                        super.onError(response);
                    }
                });
    }

    public void removeManyOrgIndexTop(List<SchoolHomeContent> contentList) {
        HttpParams httpParams = createHttpParams();

        // Comma-separated list of the content ids
        StringBuilder ids = new StringBuilder();
        // The ids are joined with no trailing comma: items with ids 3, 7 and 9 give "3,7,9", and
        // an empty list gives an empty string.
        for(int i=0; i<contentList.size(); i++) {
            SchoolHomeContent schoolHomeContent = contentList.get(i);
            if(i == 0){
                ids.append(schoolHomeContent.id);
            }else{
                ids.append(",").append(schoolHomeContent.id);
            }
        }
        httpParams.put("ids", ids.toString());

        OkGo.<DataResponse<List<SchoolHomeContent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_MANY_ORG_INDEX_TOP))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<SchoolHomeContent>>>() {

                    @Override
                    public void onSuccess(Response<DataResponse<List<SchoolHomeContent>>> response) {
                        DataResponse<List<SchoolHomeContent>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.showDeleteResult(false);
                        } else {
                            mView.showDeleteResult(true);
                            // After a successful delete the list is reloaded from page 1, which
                            // also resets the page counter.
                            findOrgIndexTopList(false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<List<SchoolHomeContent>>> response) {
                        mView.showDeleteResult(false);
                        super.onError(response);
                    }
                });

    }
}
