/*
 * Fetches a page of little books, optionally filtered by artTypeCode, by POSTing to the MINE_BOOK
 * endpoint through OkGo. The result goes to the caller's StringHeaderCallback.
 */
package cn.zenmedor.ipad.okgo.book;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

/**
 * 小书
 */
public class BookLittleHelper {
    /**
     * 小书
     *getBookLittleData
     * @param pageNum
     * @param artTypeCode
     * @param callback
     */
    public static void getBookLittleData( int pageNum, String artTypeCode, StringHeaderCallback callback) {
        String url= HttpServerURI.MINE_BOOK;
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(artTypeCode)) {
            params.put("artTypeCode", artTypeCode);
        }
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        // With FIRST_CACHE_THEN_REQUEST the callback can fire twice: once with the cached page,
        // then with the network reply.
        postRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

}
