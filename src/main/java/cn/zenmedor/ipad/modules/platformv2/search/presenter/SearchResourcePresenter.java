/*
 * Runs the paged keyword search behind SearchResourceView. searchContent posts the keyword,
 * category, member id, page number and a page size of 20. The result goes to showSearchResources
 * or errorData, with the fromLoaderMore flag carried through unchanged. The inherited mDataPageNum
 * tracks the last page asked for, so load-more builds on it and a refresh resets it to 1.
 */
package cn.zenmedor.ipad.modules.platformv2.search.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.SearchResourceView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchResourcePresenter extends BasePresenter<SearchResourceView> {

    public SearchResourcePresenter(@NonNull SearchResourceView view) {
        super(view);
    }

    public void searchContent(String keyword, int catId, final boolean fromLoaderMore) {
        HttpParams params = new HttpParams();
        params.put("catId", catId);
        params.put("memberId", MemberInfo.getInstance().getId());
        params.put("text", keyword);
        int pageNum = 1;
        // For example, after pages 1 and 2 have loaded, mDataPageNum is 2, so load-more asks for
        // page 3; a refresh ignores the stored value and starts at 1.
        if (fromLoaderMore) {
            pageNum = mDataPageNum + 1;
        }
        // The page number is stored before the response arrives; a failed load-more steps it
        // back, so a retry asks for the same page.
        mDataPageNum = pageNum;
        params.put("pageNum", mDataPageNum);
        params.put("count", 20);
        //搜索内容列表
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_LIST)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Resource>>>() {

                    @Override
                    public void onError(Response<DataResponse<List<Resource>>> response) {
                        // Transport errors show the network_anomaly string instead of a server
                        // message. A failed refresh leaves the page at 1, since only load-more
                        // steps back.
                        if (fromLoaderMore) mDataPageNum--;
                        mView.errorData(BasicApplication.getInstance().getString(R.string.network_anomaly), fromLoaderMore);
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                        DataResponse<List<Resource>> body = response.body();
                        if ("success".equals(body.result)) {
                            mView.showSearchResources(body.root, fromLoaderMore);
                        } else {
                            if (fromLoaderMore) mDataPageNum--;
                            mView.errorData(body.message, fromLoaderMore);
                        }
                    }

                });
    }
}
