/*
 * Builds OkGo POST requests for the discovery feed: dynamic lists, topics, topic details,
 * comments, likes, topic search and publishing. A method fills an HttpParams, resolves its
 * endpoint through NetworkUrlSwitcher.getUrl and hands the reply to the caller's
 * StringHeaderCallback. The class keeps no state, so calls are independent and can come in any
 * order. Most requests use FIRST_CACHE_THEN_REQUEST, so the callback can see a cached reply before
 * the network one.
 */
package cn.zenmedor.ipad.okgo;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.util.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.List;

public class CircleHelper {

    /**
     * 按标题对应的排序获取发现动态列表
     */
    public void getCircleData(String title, int page_num, StringHeaderCallback callback) {
        LogUtil.e("getHomeData","url:" + HttpServerURI.LISTDYNAMIC);
        HttpParams params = new HttpParams();

        // getOrder turns the tab title into a sort column; "最新" and any unlisted title give "",
        // and then the order key is left out entirely.
        String order = getOrder(title);
        if(!TextUtils.isEmpty(order))
            params.put("order", order);

        // The page number is sent as given and the page size is fixed at 20.
        params.put("pageNum", page_num);
        params.put("count", 20);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTDYNAMIC))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 发现页话题列表
     */
    public void getCircleTopicData(StringHeaderCallback callback) {
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTTOPIC))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * 获取话题的详情信息
     */
    public void getCircleTopicDetail(Posts posts, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("topic", posts.getTopic());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DETAILTOPIC))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 发现评论
     */
    public void sendComment(Member member, Posts posts, int commentId, String postString, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("postId", posts.getId());
        // A commentId of 0 is treated as absent; only a nonzero id such as 15 adds commentId=15 to
        // the request.
        if(commentId != 0) {
            params.put("commentId", commentId);}
        params.put("comment", postString);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADDCOMMENTS))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 发现点赞
     */
    public void addLike(Member member, Posts posts, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        // The post id travels under the key workId here, not postId as in the other calls.
        params.put("workId", posts.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADDLIKES))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 获得发现详情
     */
    public void getDetailPost(Posts posts, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("postId", posts.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DETAILPOSTS))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 发现评论列表
     */
    public void getCommentList(Posts posts, int page, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("postId", posts.getId());
        params.put("pageNum", page);
        // Comment pages hold 10 entries, half the size of a dynamic-list page.
        params.put("count", 10);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTCOMMENTS))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 按标题类型（好友/关注）获取动态
     */
    public void getDynamicByType(String title, Member member, int page, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("pageNum", page);
        params.put("memberId", member.getId());
        // The endpoint itself comes from the title, so an unlisted title makes getTypeByTitle
        // return "" and that empty path is what gets resolved.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(getTypeByTitle(title)))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * Maps "关注" to LIKEDYNAMICLIST and "好友" to FRIENDSDYNAMICLIST; any other title gives "", and a
     * null title throws NullPointerException from the string switch.
     */
    public String getTypeByTitle(String title) {
        String type = "";
        switch (title) {
            case "关注":
                type = HttpServerURI.LIKEDYNAMICLIST;
                break;
            case "好友":
                type = HttpServerURI.FRIENDSDYNAMICLIST;
                break;
        }
        return type;
    }

    /**
     * 发布发现
     */
    public void publish(String remark, String originRemark, List<File> list, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("userName", remark);
        params.put("memo", originRemark);
        params.put("path", "dynamics");
        // Files are keyed file0, file1, … in list order, so three files send file0 to file2; an
        // empty list sends only the text fields.
        for (int i = 0; i < list.size(); i++) {
            params.put("file" + i, list.get(i));
        }
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPLOADING))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 移除我的发现
     */
    public void removeMyDynamic(int id, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);

    }

    /**
     * 搜索话题
     */
    public void searchTopic(String searchContent, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("name", searchContent);
        params.put("pageNum", pageNum);
        // Search reuses the topic-list endpoint with a name filter, and since no cache mode is set
        // OkGo's default mode applies.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTTOPIC))
                .params(params)
                .execute(callback);
    }

    /**
     * Returns the sort column for a title: "热评" gives commentsnum, "热门" gives view_number,
     * anything else gives ""; a null title throws NullPointerException.
     */
    public String getOrder(String title) {
        String order = "";
        switch (title) {
            case "最新":
                order = "";
                break;
            case "热评":
                order = "commentsnum";
                break;
            case "热门":
                order = "view_number";
                break;
        }
        return order;
    }
}
