/*
 * Builds paged news-list requests and posts them through OkGo to addresses looked up with
 * NetworkUrlSwitcher.getUrl. Each method fills a fresh HttpParams, adds pageNum and the shared
 * page size AppConst.PAGE_COUNT_NUM, and hands the response to the caller's StringHeaderCallback.
 * Nothing is kept between calls, and each method returns before the reply arrives.
 */
package cn.zenmedor.ipad.okgo.news;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public class NewsHelper {

    /**
     * Sends fixed catId, topSort and essenceSort values with the paging fields, so only pageNum
     * changes from one call to the next.
     */
    public static void getNews(int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // The empty boolean array selects HttpParams' default put mode, in which a repeated key
        // replaces its earlier value.
        httpParams.put("catId", "19", new boolean[0]);
        httpParams.put("topSort", "1",new boolean[0]);
        httpParams.put("essenceSort", "1",new boolean[0]);
        httpParams.put("pageNum", pageNum,new boolean[0]);
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue(),new boolean[0]);
        PostRequest postObjectDataReq = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTNEWSBYPARAM)).params(httpParams);
        postObjectDataReq.execute(callback);
    }

    /**
     * Sends only the paging fields to FIND_NEWS_LIST, with no category or sort fields.
     */
    public static void getV2News(int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNum", pageNum,new boolean[0]);
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue(),new boolean[0]);
        PostRequest postObjectDataReq = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_NEWS_LIST)).params(httpParams);
        postObjectDataReq.execute(callback);
    }

    /**
     * The member must have a non-null orgId and id, because intValue() is called on both before
     * they are sent with the paging fields.
     */
    public static void getOrgNews(Member member, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", member.getOrgId().intValue(),new boolean[0]);
        httpParams.put("memberId", member.getId().intValue(),new boolean[0]);
        httpParams.put("pageNum", pageNum,new boolean[0]);
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue(),new boolean[0]);
        PostRequest postObjectDataReq = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ORG_NEWS)).params(httpParams);
        postObjectDataReq.execute(callback);
    }

    /**
     * Like getOrgNews, but sends only the member's orgId and not its id, to ORG_SYS_NEWS.
     */
    public static void getSysNews(Member member, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", member.getOrgId().intValue(),new boolean[0]);
        httpParams.put("pageNum", pageNum,new boolean[0]);
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue(),new boolean[0]);
        PostRequest postObjectDataReq = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ORG_SYS_NEWS)).params(httpParams);
        postObjectDataReq.execute(callback);
    }
}
