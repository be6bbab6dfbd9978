/*
 * Reads the tags attached to one collected item and changes them, sending the member id and
 * collection id with both requests and reporting to CollectTagView. A tag read updates the view
 * only on success. A tag change always gives the view a message and a boolean outcome, using the
 * server's message or a localized network-anomaly string.
 */
package cn.zenmedor.ipad.modules.mine.collect.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectTagView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CollectTagPresenter extends BasePresenter<CollectTagView> {
    public CollectTagPresenter(@NonNull CollectTagView view) {
        super(view);
    }

    /**
     * 获取收藏内容的标签
     *
     * @param collectId 收藏id
     */
    public void getCollectionTags(int collectId) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("collectionId", collectId);
        // Uses the same mark-list endpoint as the member-wide tag requests, with collectionId
        // added to the parameters.
        OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_PUBLIC_MARK)).tag(this)
                .params(params).execute(new JsonCallback<DataResponse<List<Tag>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                DataResponse<List<Tag>> root = response.body();
                // A non-success result or a network error makes no view call, so the view keeps
                // whatever tags it showed before.
                if ("success".equals(root.result)) {
                    mView.showTags(root.root);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<Tag>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 修改公共收藏包含的标签
     *
     * @param collectId 收藏id
     * @param tagName   标签名
     * @param tagIds    标签id(多个使用逗号分隔)
     */
    public void addTags(int collectId, String tagName, String tagIds) {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("collectionId", collectId);
        // A new tag name and a list of existing tag ids are each optional and sent only when
        // non-empty; with both empty, only the member and collection ids go out.
        if (!TextUtils.isEmpty(tagName)) params.put("name", tagName);
        if (!TextUtils.isEmpty(tagIds)) params.put("markIds", tagIds);
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_PUBLIC_COLLECTION_MARKS)).tag(this)
                .params(params).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                DataResponse root = response.body();
                // The server message is shown whatever the result, and the boolean outcome follows
                // it.
                mView.message(root.message);
                mView.addTagsResult("success".equals(root.result));
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // On network failure the view gets the localized anomaly message and then a false
                // result, in the same order as the success path.
                expenseErrorData();
                mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                mView.addTagsResult(false);
                super.onError(response);
            }
        });
    }
}
