/*
 * Backs the search screen with independent POST requests: the member's search history and hot
 * searches, clearing that history, tag suggestions for typed text, and opening one resource
 * directly from a series code and resource number. Each request reports back through SearchView
 * callbacks, and a response counts as successful only when its result field equals "success".
 * searchSeriesNumber is the entry point for the direct lookup and picks the 3D lookup, the current
 * content endpoint or the old one. The content endpoints translate the series code with
 * getCatIdBySeriesCode and, for the old one, also getTypeBySeriesCode.
 */
package cn.zenmedor.ipad.modules.platformv2.search.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.common.entity.DataResponse;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.search.entity.SearchRecord;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.SearchView;
import cn.zenmedor.ipad.okgo.JsonCallback;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.pojo.Posts;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SearchPresenter extends BasePresenter<SearchView> {


    public SearchPresenter(@NonNull SearchView view) {
        super(view);
    }

    /**
     * 查询搜索记录
     */
    public void listSearchRecord() {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // Requests 10 history entries and 10 hot entries. A non-success result goes to errorData
        // as not from load-more, and a transport failure goes to expenseErrorData.
        params.put("historyCount", 10);
        params.put("hotCount", 10);
        OkGo.<DataResponse<SearchRecord>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LIST_SEARCH_RECORD)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<SearchRecord>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<SearchRecord>> response) {
                        DataResponse<SearchRecord> body = response.body();
                        if ("success".equals(body.result)) {
                            mView.showSearchRecord(body.root);
                        } else {
                            mView.errorData(body.message, false);
                        }
                    }

                    @Override
                    public void onError(Response<DataResponse<SearchRecord>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }
                });
    }


    /**
     * 清空搜索记录
     */
    public void clearSearchRecord() {
        HttpParams params = new HttpParams();
        params.put("memberId", MemberInfo.getInstance().getId());
        // Nothing is reported to the view on success or failure, so any change to the displayed
        // history is left to the caller.
        OkGo.<DataResponse>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_SEARCH_RECORD)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse>() {
                    @Override
                    public void onSuccess(Response<DataResponse> response) {
                    }
                });
    }

    /**
     * 搜索联想匹配标签名
     */
    public void matchTags(String each) {
        HttpParams params = new HttpParams();
        params.put("text", each);
        // Suggestions are best-effort: for a non-success result or a transport failure, no
        // SearchView method is called here.
        OkGo.<DataResponse<List<Tag>>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_TAG_LIST)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<List<Tag>>>() {
                    @Override
                    public void onSuccess(Response<DataResponse<List<Tag>>> response) {
                        DataResponse<List<Tag>> body = response.body();
                        if ("success".equals(body.result)) {
                            mView.showMatchTags(body.root);
                        }
                    }
                });

    }

    /**
     * 查询直接打开该系列编号的索引页
     *
     * @param theCode     系列编码
     * @param resourceNum 资源编号
     */
    public void searchSeriesNumber(String powerCode, String theCode, String resourceNum) {
        // Dispatch example: powerCode "11" with theCode "14" goes to findResource, "00" with "14"
        // goes to findResourceOld, and either powerCode with "16" goes to find3dPictureById. Any
        // other powerCode, including null, sends no request.
        if ("11".equals(powerCode)) {
            if ("16".equals(theCode)) {//3D资源包
                find3dPictureById(resourceNum);
            } else {
                findResource(theCode, resourceNum);//其它非3D资源
            }
        } else if ("00".equals(powerCode)) {
            if ("16".equals(theCode)) {//3D资源包
                find3dPictureById(resourceNum);
            } else {
                findResourceOld(theCode, resourceNum);//其它非3D资源
            }
        }
    }


    /**
     * 查询资源
     */
    private void findResource(String theCode, String resourceNum) {
        HttpParams params = new HttpParams();
        params.put("contentId", resourceNum);
        params.put("catId", getCatIdBySeriesCode(theCode));
        // A non-success result goes to message rather than errorData, and theCode is handed back
        // unchanged alongside the resource.
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BASE_INFO)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> responseBody = response.body();
                        if ("success".equals(responseBody.result)) {
                            mView.showSearchResource(theCode, responseBody.root);
                        } else {
                            mView.message(responseBody.message);
                        }
                    }
                });
    }

    /**
     * 查询资源(旧接口)
     */
    private void findResourceOld(String theCode, String resourceNum) {
        HttpParams params = new HttpParams();
        params.put("contentId", resourceNum);
        params.put("catId", getCatIdBySeriesCode(theCode));
        // The old endpoint also needs a type. For example, theCode "15" sends catId 17 and type 6,
        // while "22" sends catId 6 and type 0 because getTypeBySeriesCode has no entry for it.
        params.put("type", getTypeBySeriesCode(theCode));
        OkGo.<DataResponse<Resource>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CONTENT_BY_OLD_ID)).tag(this)
                .params(params)
                .execute(new JsonCallback<DataResponse<Resource>>() {
                    @Override
                    public void onError(Response<DataResponse<Resource>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<DataResponse<Resource>> response) {
                        DataResponse<Resource> responseBody = response.body();
                        if ("success".equals(responseBody.result)) {
                            mView.showSearchResource(theCode, responseBody.root);
                        } else {
                            mView.message(responseBody.message);
                        }
                    }
                });
    }


    /**
     * 查询3D图片资源
     */
    private void find3dPictureById(String resourceId) {
        HttpParams params = new HttpParams();
        params.put("id", resourceId);
        // This lookup uses OkGo's first-cache-then-request mode, so a cached response for the same
        // id can be served before the network request completes. Results go to
        // showSearchResourceMultiple3D.
        OkGo.<DataResponse<Posts>>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_3D_PHOTO_BY_ID))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new JsonCallback<DataResponse<Posts>>() {
                    @Override
                    public void onError(Response<DataResponse<Posts>> response) {
                        expenseErrorData();
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<DataResponse<Posts>> response) {
                        DataResponse<Posts> responseBody = response.body();
                        if ("success".equals(responseBody.result)) {
                            mView.showSearchResourceMultiple3D(responseBody.root);
                        } else {
                            mView.message(responseBody.message);
                        }
                    }
                });
    }


    /**
     * 根据索引页打开类别查询栏目id
     *
     * @param theCode 系列编号
     */
    public int getCatIdBySeriesCode(String theCode) {
        // Unmatched codes, null included, keep the default 0; for example, "14" gives 1 and "25"
        // gives 25. "16" is not listed, but searchSeriesNumber routes it to the 3D lookup before
        // this method is reached.
        int catId = 0;
        if ("10".equals(theCode)) {
            catId = 4;
        } else if ("11".equals(theCode)) {
            catId = 5;
        } else if ("12".equals(theCode)) {
            catId = 3;
        } else if ("13".equals(theCode)) {
            catId = 2;
        } else if ("14".equals(theCode)) {
            catId = 1;
        } else if ("15".equals(theCode)) {
            catId = 17;
        } else if ("22".equals(theCode)) {
            catId = 6;
        } else if ("23".equals(theCode)) {
            catId = 20;
        } else if ("25".equals(theCode)) {
            catId = 25;
        }
        return catId;
    }

    /**
     * 根据索引页打开类别查询类型
     *
     * @param theCode 系列编号
     * @return type类型
     */
    public int getTypeBySeriesCode(String theCode) {
        // Unmatched codes yield 0. "20" and "21" both map to 7, while "22", "23" and "25" have
        // catIds but fall through to type 0 here. "15" maps to type 6 although its catId is 17.
        int type = 0;
        if ("10".equals(theCode)) {
            type = 4;
        } else if ("11".equals(theCode)) {
            type = 5;
        } else if ("12".equals(theCode)) {
            type = 3;
        } else if ("13".equals(theCode)) {
            type = 2;
        } else if ("14".equals(theCode)) {
            type = 1;
        } else if ("15".equals(theCode)) {
            type = 6;
        } else if ("20".equals(theCode)) {
            type = 7;
        } else if ("21".equals(theCode)) {
            type = 7;
        }
        return type;
    }

}
