/*
 * Sends the home page's POST requests through OkGo and passes the parsed replies to a view of type
 * V. Each public method fills HttpParams from its arguments and, in most of them, the current
 * member id, then posts to a URL chosen by NetworkUrlSwitcher. In each callback only a result
 * equal to "success" counts as good; the view then gets root, and otherwise it gets the server
 * message. collect and cancelCollect share one busy flag, so only one of them is in flight at a
 * time. collect and addBrowsingRecord write the returned collection into the passed Resource and
 * cancelCollect clears it, so that object carries the current state.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.HomePageTag;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.util.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

/**
 * 首页
 */
public class BasePlatformPresenterV2<V extends BasePlatformViewV2> extends BasePresenter<V> {
    /**
     * Set when collect or cancelCollect starts a request and cleared in each of their callbacks.
     * While it is true, both methods return at once, so repeated taps cannot post a second add or
     * remove before the first reply arrives.
     */
    private boolean collecting;

    public BasePlatformPresenterV2(@NonNull V view) {
        super(view);
    }

    /**
     * Reports that the member opened this content. The view is never called; the only visible
     * effect is that a successful reply replaces resource.collection.
     */
    public void addBrowsingRecord(final Resource resource, int catId, String title,String route) {
        // A negative member id ends the call before any request is built.
        if (MemberInfo.getInstance().getId() < 0) {
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("catId", catId);
        // A null resource still sends the record with contentId 0, and the callback then skips the
        // write-back.
        httpParams.put("contentId", resource == null ? 0 : resource.id);
        httpParams.put("title", title);
        httpParams.put("route", route);
        // tag(this) marks the request with this presenter, so OkGo can cancel the presenter's
        // requests by that tag.
        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_BROWSING_RECORD))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Resource.Collection>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
                        DataResponse<Resource.Collection> dataResponse = response.body();
                        // Putting the literal first makes a null result count as failure instead
                        // of throwing. On failure the resource keeps its old collection.
                        if ("success".equals(dataResponse.result)) {
                            if (resource != null) {
                                // The returned collection stored here supplies the id that
                                // cancelCollect later sends as ids.
                                resource.collection = dataResponse.root;
                            }
                        }

                    }

                    @Override
                    public void onError(Response<DataResponse<Resource.Collection>> response) {
                        super.onError(response);
                        // Failures are only logged; the view hears nothing.
                        LogUtil.d(BasePlatformPresenterV2.this, response.message());
                    }
                });

    }

    /**
     * position is not sent to the server; it is handed back unchanged in collectResult so the view
     * can match the reply to its row.
     */
    public void collect(final Resource resource, int catId, final int position) {
        if (MemberInfo.getInstance().getId() < 0) {
            return;
        }
        // The busy check comes after the member check, so a call without a valid member id never
        // sets the flag.
        if (collecting) return;
        collecting = true;
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("catId", catId);
        httpParams.put("contentId", resource == null ? 0 : resource.id);

        OkGo.<DataResponse<Resource.Collection>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PUBLIC_COLLECTION))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Resource.Collection>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource.Collection>> response) {
                        DataResponse<Resource.Collection> dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            if (resource != null) {
                                resource.collection = dataResponse.root;
                            }
                        }
                        // The view is called on both success and server refusal, with the server
                        // message, so it must check resource.collection to learn which one
                        // happened.
                        mView.collectResult(resource, dataResponse.message, position);
                        // The flag is cleared only after collectResult returns, so a collect or
                        // cancel started from inside that callback is still dropped.
                        collecting = false;
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource.Collection>> response) {
                        // On a transport error the view gets the network_anomaly string resource
                        // instead of a server message, and the resource is left untouched.
                        mView.collectResult(resource, BasicApplication.getInstance().getString(R.string.network_anomaly), position);
                        collecting = false;
                        super.onError(response);
                    }
                });

    }

    /**
     * Removal is keyed by the collection id that collect or addBrowsingRecord stored in
     * iResource.collection, not by the content id.
     */
    public void cancelCollect(final Resource iResource, final int position) {
        if (MemberInfo.getInstance().getId() < 0) {
            return;
        }
        if (collecting) return;
        collecting = true;
        HttpParams httpParams = new HttpParams();
        // For example, a null resource, or one whose collection is null, sends ids 0, and the
        // request is still posted.
        httpParams.put("ids", iResource == null ? 0 : iResource.collection == null ? 0 : iResource.collection.id);

        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_PUBLIC_COLLECTION))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                        DataResponse dataResponse = response.body();
                        if ("success".equals(dataResponse.result)) {
                            if (iResource != null) {
                                // Setting collection to null marks the resource as no longer
                                // collected, both for the view and for later calls.
                                iResource.collection = null;
                            }
                        }
                        mView.collectResult(iResource, dataResponse.message, position);
                        collecting = false;
                    }

                    @Override
                    public void onError(Response<DataResponse> response) {
                        mView.collectResult(iResource, BasicApplication.getInstance().getString(R.string.network_anomaly), position);
                        collecting = false;
                        super.onError(response);
                    }
                });

    }

    /**
     * A null tagId leaves the tagId key out of the request rather than sending a value.
     */
    public void findHomePageTag(int catId, Integer tagId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("catId", catId);
        if (tagId != null) {
            httpParams.put("tagId", tagId.intValue());
        }
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        LogUtil.d(this, "findHomePageTag, catId:" + catId + ",tagId:" + tagId);
        OkGo.<DataResponse<HomePageTag>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_HOME_PAGE_TAG))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<HomePageTag>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<HomePageTag>> response) {
                        DataResponse<HomePageTag> dataResponse = response.body();
                        // A refused request goes to errorData with false and skips
                        // showHomePageTagList, so the view gets only one of the two calls.
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showHomePageTagList(dataResponse.root);
                    }

                    @Override
                    public void onError(Response<DataResponse<HomePageTag>> response) {
                        // Transport errors go to expenseErrorData from BasePresenter before the
                        // superclass callback runs.
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Builds the filter and paging parameters for one page of content. isLoadMore is not sent; it
     * is passed on to the view with the list.
     */
    public void findContentListHomePage(int catId, Integer tagId, Integer thirdLevelTagId, String top,
                                        String year, int pageNum, int count, String timeSort, String hotSort, String nameSort, int sortType, final boolean isLoadMore) {

        HttpParams httpParams = new HttpParams();

        httpParams.put("catId", catId);
        if (tagId != null) {
            httpParams.put("tagId", tagId.intValue());
        }
        if (thirdLevelTagId != null) {
            //三级标签id
            httpParams.put("thirdLevelTagId", thirdLevelTagId.intValue());
        }

        // When catId is 4, top and year are never sent. For any other catId, each is sent only
        // when it is non-empty.
        if (catId != 4) {
            if (!TextUtils.isEmpty(top)) {
                httpParams.put("top", top);
            }
            if (!TextUtils.isEmpty(year)) {
                httpParams.put("year", year);
            }
        }


        // Only the sort field that matches sortType is sent: 0 sends timeSort, 1 sends hotSort, 2
        // sends nameSort. So sortType 1 sends hotSort alone, and any other value sends no sort
        // key.
        if (sortType==0)
        {
            //时间排序
            httpParams.put("timeSort", timeSort);
        }
        if (sortType==1)
        {
            //热度排序
            httpParams.put("hotSort", hotSort);
        }
        if (sortType==2)
        {
            //名称排序
            httpParams.put("nameSort", nameSort);
        }
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", count);
        // memberId is sent here even when it is negative, since this method has no member check.
        httpParams.put("memberId", MemberInfo.getInstance().getId());

        LogUtil.d(this, "findContentListHomePage, catId:" + catId + ",tagId:" + tagId + ",pageNum:" + pageNum + ",isLoadMore:" + isLoadMore);
        OkGo.<DataResponse<List<Resource>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_LIST_HOME_PAGE))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<List<Resource>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Resource>>> response) {
                        DataResponse<List<Resource>> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showHomePageContentList(dataResponse.root, isLoadMore);
                    }

                    @Override
                    public void onError(Response<DataResponse<List<Resource>>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    public void getHomeResources(int catId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("catId", catId);
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        OkGo.<DataResponse<Home>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_HOME_PAGE_INFO))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Home>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Home>> response) {
                        DataResponse<Home> dataResponse = response.body();
                        if (!"success".equals(dataResponse.result)) {
                            mView.errorData(dataResponse.message, false);
                            return;
                        }
                        mView.showHomeResources(dataResponse.root);
                    }

                    @Override
                    public void onError(Response<DataResponse<Home>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }

    /**
     * Looks up a resource's base info by content and category only; no member id is sent.
     */
    public void queryResource(int contentId, int catId) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentId", contentId);
        httpParams.put("catId", catId);
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BASE_INFO))
                .tag(this)
                .params(httpParams)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> dataResponse = response.body();
                        // On refusal the view gets the server message and then
                        // queryResourceResult(null), so both failure branches still end in a
                        // queryResourceResult call.
                        if (!"success".equals(dataResponse.result)) {
                            mView.message(dataResponse.message);
                            mView.queryResourceResult(null);
                            return;
                        }
                        mView.queryResourceResult(dataResponse.root);
                    }

                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        // A transport error follows the same pattern with the network_anomaly
                        // string, where the other queries use expenseErrorData.
                        mView.message(BasicApplication.getInstance().getString(R.string.network_anomaly));
                        mView.queryResourceResult(null);
                        super.onError(response);
                    }
                });
    }
}
