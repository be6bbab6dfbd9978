/*
 * Loads pages of the member's collected content, optionally filtered by tags, fetches the member's
 * tag list, and removes collected items in a batch, reporting each outcome to the bound
 * CollectContentView. Every request is tagged with the presenter. The page counter is shared
 * between refresh and load-more calls and is rolled back when a load-more fails. Removal uses a
 * busy flag so only one removal request runs at a time.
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
import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;
import cn.zenmedor.ipad.modules.mine.collect.viewfeatures.CollectContentView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class CollectContentPresenter extends BasePresenter<CollectContentView> {
    public CollectContentPresenter(@NonNull CollectContentView view) {
        super(view);
    }

    /**
     * 获取收藏内容
     *
     * @param type       类型
     * @param tagIds     标签id(多个使用逗号分隔)
     * @param isLoadMore 是否是加载更多
     */
    public void getCollectionList(int type, String tagIds, boolean isLoadMore) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        params.put("memberId", MemberInfo.getInstance().getId());
        // The tag filter is sent only when non-empty, so a null or empty string lists content
        // without a tag filter.
        if (!TextUtils.isEmpty(tagIds)) params.put("markIds", tagIds);
        // A refresh resets the shared counter to page 1 and load-more advances it; after pages 1
        // and 2 have loaded, a load-more requests page 3.
        mDataPageNum = isLoadMore ? mDataPageNum + 1 : 1;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        OkGo.<DataResponse<List<CollectContent>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_PUBLIC_COLLECTION)).tag(this)
                .params(params).execute(new JsonCallback<DataResponse<List<CollectContent>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<CollectContent>>> response) {
                DataResponse<List<CollectContent>> root = response.body();
                // Only a result of exactly "success" shows the list; isLoadMore is passed along so
                // the view knows which kind of load produced it.
                if ("success".equals(root.result)) {
                    mView.showCollectContentList(root.root, isLoadMore);
                } else {
                    // Undoing the increment keeps the counter on the last loaded page, so a retry
                    // asks for the same page again: page 3 failing sets the counter back to 2, and
                    // the retry requests 3. A refresh needs no rollback because it always uses
                    // page 1.
                    if (isLoadMore) mDataPageNum--;
                    mView.errorData(root.message, isLoadMore);
                }
            }

            @Override
            public void onError(Response<DataResponse<List<CollectContent>>> response) {
                // Network failures roll back the counter the same way and report the localized
                // network-anomaly string.
                if (isLoadMore) mDataPageNum--;
                mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), isLoadMore);
                super.onError(response);
            }
        });
    }

    /**
     * Passes the server's tag list to the view without checking result; on failure only
     * JsonCallback's own onError runs, so the view gets no call.
     */
    public void getTags() {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_PUBLIC_MARK)).tag(this)
                .params(params).execute(new JsonCallback<DataResponse<List<Tag>>>() {
            @Override
            public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                DataResponse<List<Tag>> root = response.body();
                mView.showTags(root.root);
            }

            @Override
            public void onError(Response<DataResponse<List<Tag>>> response) {
                super.onError(response);
            }
        });
    }

    /**
     * Busy flag for cancelCollect. It is set before the request and cleared in both callbacks, so
     * a call made while a removal is in flight returns without doing anything.
     */
    private boolean collecting;

    /**
     * 取消收藏
     *
     * @param collectContents 要取消的收藏内容
     */
    public void cancelCollect(List<CollectContent> collectContents) {
        if (collecting) return;
        collecting = true;
        // Joins the ids with commas and no trailing comma, so items with ids 4, 7 and 9 give
        // "4,7,9". An empty list gives an empty string, which is still sent.
        StringBuilder collectIds = new StringBuilder();
        for (int i = 0; i < collectContents.size(); i++) {
            collectIds.append(collectContents.get(i).id);
            if (i != collectContents.size() - 1) collectIds.append(",");
        }

        HttpParams params = new HttpParams();
        params.put("ids", collectIds.toString());
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_PUBLIC_COLLECTION)).tag(this)
                .params(params).execute(new JsonCallback<DataResponse>() {
            @Override
            public void onSuccess(Response<DataResponse> response) {
                // Cleared before any view call, so the view may start another removal from inside
                // its result callback.
                collecting = false;
                DataResponse root = response.body();
                // A failed removal is shown with the server's message.
                if (!"success".equals(root.result)) mView.message(root.message);
                // The view gets true only for a "success" result.
                mView.cancelCollectResult("success".equals(root.result));
            }

            @Override
            public void onError(Response<DataResponse> response) {
                // The flag must be cleared on network failure too; otherwise every later removal
                // would be dropped.
                collecting = false;
                expenseErrorData();
                mView.cancelCollectResult(false);
                super.onError(response);
            }
        });
    }
}
