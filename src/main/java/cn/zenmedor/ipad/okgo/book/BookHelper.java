/*
 * Builds and sends HTTP POST requests for books: listing, searching, collecting, book detail, and
 * publishing, editing and deleting books inside an organization; one instance method sends a chat
 * message instead. Most static methods share one pattern: fill an HttpParams, resolve the endpoint
 * constant through NetworkUrlSwitcher.getUrl, post it with OkGo and hand the reply asynchronously
 * to the caller's callback. A few instead pass their params and endpoint to OkGoUtil.setParam. No
 * state is kept between calls, and every result arrives only through a callback. Methods that take
 * a Member read its orgId, id or name without a null check, except getBookData, which checks.
 */
package cn.zenmedor.ipad.okgo.book;

import android.content.Context;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtil;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.BookShare;
import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Member;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BookHelper {
    /**
     * Paged book list; artTypeCode, year and orgId are sent only when set, so omitting them widens
     * the query.
     */
    public static void getBookData(Member member, int pageNum, String artTypeCode, int seachtime,StringHeaderCallback callback) {
        String url= HttpServerURI.LISTBOOKS;;
        HttpParams params = new HttpParams();
        if (!TextUtils.isEmpty(artTypeCode)) {
            params.put("artTypeCode", artTypeCode);
        }
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        // The limit is next year, so the check accepts any positive year up to the current one; 0,
        // negative values and future years send no year filter.
        int year = Calendar.getInstance().get(Calendar.YEAR)+1;
        if (seachtime > 0 && seachtime<year) {
            params.put("year", seachtime);
        }
        // Both the member and its orgId are checked, so a guest call without an organization still
        // lists books.
        if (member != null && member.getOrgId()!=null) {
            params.put("orgId", member.getOrgId());
        }
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    public static void getBookClassica(StringCallback callback) {
        String url= HttpServerURI.ART_TYPE_WITH_BOOK;;
        HttpParams params = new HttpParams();

        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        // With this OkGo cache mode the callback first gets the cached reply, if any, and then the
        // network reply.
        postRequest.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    public static void getBigBook( int artTypeId,String artType,int pageNum, StringCallback callback) {
        String url= HttpServerURI.ARTSBOKKS;;
        HttpParams params = new HttpParams();
        params.put("artTypeId", artTypeId);
        params.put("artType", artType);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    public static void getLittleBook( int artTypeId,int pageNum, StringCallback callback) {
        String url= HttpServerURI.MINE_BOOK;;
        HttpParams params = new HttpParams();
        // The int artTypeId is sent under the key artTypeCode for this endpoint.
        params.put("artTypeCode", artTypeId);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
// 搜索 大书
    public static void getSerchBook( String searchText,
                                     int pageNum, StringHeaderCallback callback) {
        String url= HttpServerURI.SEACHERBOOKS;;
        HttpParams params = new HttpParams();
        // Search uses pageSize rather than count for the page length, unlike the list calls.
        params.put("sort", "goods");
        params.put("searchText", searchText);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConst.PAGE_COUNT_NUM);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    public static void getSerchLittleBook( String searchText,
                                     int pageNum, StringHeaderCallback callback) {
        String url= HttpServerURI.SEACHERBOOKS;;
        HttpParams params = new HttpParams();
        // Same endpoint as getSerchBook; the extra fixed productId is the only difference between
        // the two requests.
        params.put("productId", "com.zenmedor.minibook");
        params.put("sort", "goods");
        params.put("searchText", searchText);
        params.put("pageNum", pageNum);
        params.put("pageSize", AppConst.PAGE_COUNT_NUM);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    public static void getCollectBook(int memberId, int pageNum,
                                      StringHeaderCallback callback) {
        String url= HttpServerURI.COLLECTBOOKLIST;;
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("pageNum", pageNum);
        // The page length is the literal 16 here, not AppConst.PAGE_COUNT_NUM.
        params.put("count", 16);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }


    /**
     * Lists organization books; tagCode and searchText are optional filters, while orgId is always
     * sent, so member must not be null.
     */
    public static void getInnerBook(Member member,String tagCode, String searchText,
                                        int pageNum, StringHeaderCallback callback) {
        String url= HttpServerURI.INNER_DATA_BOOK;;
        HttpParams params = new HttpParams();
            params.put("orgId", member.getOrgId());
        if(!TextUtils.isEmpty(tagCode)){
            params.put("tagCode", tagCode);
        }
        if(!TextUtils.isEmpty(searchText)){
            params.put("searchText", searchText);
        }
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }

    public static void getInnerSerchBook(Member member,String searchText,
                                     int pageNum, StringHeaderCallback callback) {
        String url= HttpServerURI.INNER_DATA_BOOK;;
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("searchText", searchText);
        params.put("pageNum", pageNum);
        // Same endpoint as getInnerBook, but the page length goes under pageSize instead of count
        // and searchText is always sent, even when empty.
        params.put("pageSize", AppConst.PAGE_COUNT_NUM);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    public static void getInnerBookTag(Member member,int type,StringHeaderCallback callback) {
        String url= HttpServerURI.INNER_TAGS;;
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("type",type);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    /**
     * Publishes an organization book with attached files uploaded in the same request, alongside
     * the form fields.
     */
    public static void getInnerPublishBook(Member member,String name, String tagIds,String atta,HashMap<Integer, File> filemap, StringHeaderCallback callback) {
        String url= HttpServerURI.INNER_ADD_BOOK;;
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url));
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        params.put("name", name);
        params.put("author", member.getUserName());
        // tagIds must contain a comma: everything from the last comma on is dropped, so "3,5,"
        // becomes "3,5". Without a comma lastIndexOf returns -1 and substring throws.
        params.put("tagIds", tagIds.substring(0, tagIds.lastIndexOf(",")));
        if (filemap != null && filemap.size() > 0) {
            for (Map.Entry<Integer, File> entry : filemap.entrySet()) {
                // Each file becomes its own part named from its map key, so key 2 yields "file2".
                // The file parts are added directly to the request before the form params.
                postRequest.params("file" + entry.getKey(), entry.getValue());
            }
        }
        if(!TextUtils.isEmpty(atta)){
            params.put("bookAttas", atta);
        }
        postRequest.params(params);
        postRequest.execute(callback);
    }

    /**
     * Same endpoint as getInnerPublishBook, but files are referenced by the attachment strings
     * bookAttas and fileAttas instead of being uploaded.
     */
    public static void publishOssBook(Member member,String name, String tagIds,String bookAttas,String fileAttas, StringHeaderCallback callback) {
        String url= HttpServerURI.INNER_ADD_BOOK;;
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url));
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        params.put("name", name);
        params.put("author", member.getUserName());
        // The same trailing-comma rule applies: tagIds must contain a comma, or substring throws.
        params.put("tagIds", tagIds.substring(0, tagIds.lastIndexOf(",")));
        if (!TextUtils.isEmpty(bookAttas)) {
            params.put("bookAttas", bookAttas);
        }
        if (!TextUtils.isEmpty(fileAttas)) {
            params.put("fileAttas", fileAttas);
        }
        postRequest.params(params);
        postRequest.execute(callback);
    }

    public static void getInnerBookDetail(int goodId,StringHeaderCallback callback) {
        String url= HttpServerURI.INNER_BOOK_DETAIL;;
        HttpParams params = new HttpParams();
        params.put("id", goodId);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    public static void getDeleteInnerBook(int deleteBookid,StringHeaderCallback callback) {
        String url= HttpServerURI.DELETE_INNER_BOOK;;
        HttpParams params = new HttpParams();
        // A single id is sent under the plural key orgBookIds.
        params.put("orgBookIds", deleteBookid);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }

    /**
     * Updates an organization book by goodId. Unlike publishing, tagIds and all three attachment
     * strings are optional and are left out when empty.
     */
    public static void getModifyInnerBook(Member member,String name,int goodId, String tagIds,String atta,String bookOrgAttas
            ,String fileAttas, StringHeaderCallback callback) {
        String url= HttpServerURI.MODIFY_INNER_BOOK;;
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url));
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        params.put("name", name);
        params.put("id",goodId);
        params.put("author", member.getUserName());
        if(!TextUtils.isEmpty(tagIds)){
            // Here tagIds is checked for emptiness first, but a non-empty value still needs a
            // comma for substring to succeed.
            params.put("tagIds", tagIds.substring(0, tagIds.lastIndexOf(",")));
        }
        if(!TextUtils.isEmpty(fileAttas)){
            params.put("fileAttas", fileAttas);
        }
        if(!TextUtils.isEmpty(bookOrgAttas)){
            params.put("bookOrgAttas", bookOrgAttas);
        }
        if(!TextUtils.isEmpty(atta)){
            params.put("bookAttas", atta);
        }

        postRequest.params(params);
        postRequest.execute(callback);
    }

    /**
     * Collects a whole book, or, when path is given, a single page of it, into the organization.
     */
    public static void setCollectBook(Member member,int type,String name,int bookid,String path,int bookpageIndex,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        params.put("goodId", bookid);
        params.put("type",type);
        params.put("name",name);
       if(!TextUtils.isEmpty(path)){
           // The page is described by a single-quoted, JSON-like string with a fixed 800x1280
           // size. sort is the 1-based page number, so bookpageIndex 0 sends sort 1.
           params.put("atta", "{'fileRemotePath':'" + path + "','imageWidth':800,'imageHeight':1280}");
           params.put("sort",bookpageIndex+1);
           // This second put under "name" replaces the plain name under OkGo's default replace
           // behaviour, so page index 4 of "X" becomes "X第5页".
           params.put("name",name+"第"+(bookpageIndex+1)+"页");
       }
        OkGoUtil.setParam(HttpServerURI.COLLECT_BOOK_TO_ORG, params, callback);
    }

    public static void getAllBookImgs(int memberId, int bookid,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("bookId",bookid);
        OkGoUtil.setParam(HttpServerURI.FIND_All_BOOKS, params, callback);
    }

    /**
     * Shares a book into a chat group over HTTP. The book id travels as content and the sharetype
     * argument under the key url, while shareType itself is fixed at 7.
     */
    public static void shareBookToGroup(Member member, int id,String longhxId, String imgPath, String name, int sharetype, StringCallback callback) {
        String url= HttpServerURI.SHARE_MSG_TO_HUANXIN;;
        HttpParams params = new HttpParams();
         params.put("contentType", 0);//入参
         params.put("title", name);//入参
         params.put("orgId", member.getOrgId());//入参
         params.put("sendId", member.getId());//入参
         params.put("sendType", 2);//入参
         params.put("coverUrl", imgPath);//入参
         params.put("content", id);//入参
         params.put("shareType", 7);//入参
         params.put("url", sharetype);//入参
         params.put("dev_type", "android");//入参
         params.put("hxGroupId", longhxId);//入参
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }

    @Deprecated
    public void shareSingleBook2Single(Context context, BookShare vo, String longhxId, Member member){

    }

    /**
     * Sends a whole book into the old (Hyphenate) chat: a text message with the book's name that
     * carries the share fields, the book id and the sender's name and avatar; isGroup sends it to
     * a group.
     */
    public void shareWholeBook2Single(BookShare vo, Goods goods, String toChatUsername, Member member, boolean isGroup) {
        // The message text is the book's name, and the share details ride along as message
        // attributes.
        EMMessage message = EMMessage.createTxtSendMessage(goods.getName(), toChatUsername);
        if (isGroup) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        message.setAttribute("content", vo.getContent());
        message.setAttribute("shareType", vo.getShareType());
        message.setAttribute("thumbUrl", vo.getThumbUrl());
        message.setAttribute("goodsId", goods.getId());
        // The sender's true name is preferred, with the nickname as fallback when it is null.
        message.setAttribute("zenmedorName", member.getTrueName() != null ? member.getTrueName() : member.getNickName());
        message.setAttribute("zenmedorAvatar", member.getHeadPic());
        // The send goes through the Hyphenate client, not OkGo, and no result is reported back to
        // the caller of this method.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 收藏书本
     *
     * @param goodsId
     * @param memberId
     * @param callback
     */
    public static void getBookCollect(int goodsId, int memberId, StringHeaderCallback callback) {
        String url = HttpServerURI.COLLECTBOOK;
        HttpParams params = new HttpParams();
        params.put("goodId", goodsId);
        params.put("memberId", memberId);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
    /**
     * 收藏考试内容
     *
     * @param id
     * @param userCode
     * @param callback
     */
    public static void setGkBookCollect(int id, int userCode, StringHeaderCallback callback) {
        String url = HttpServerURI.COLLECT_EXAM_CONTENT;
        HttpParams params = new HttpParams();
        params.put("id", id);  //id of AppExamsContent
        // The userCode argument is sent under the memberId key.
        params.put("memberId", userCode);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }

    /**
     * 获取书本详情
     *
     * @param bookid
     * @param callback
     */
    public static void getBookDetial(int bookid, StringHeaderCallback callback) {
        String url = HttpServerURI.BOOK_DETAIL;
        HttpParams params = new HttpParams();
        params.put("id", bookid);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }


    public static void addBookSheetCollect(Member member, int bookId, String imgName, String w, String h, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("goodId", bookId);
        if (!TextUtils.isEmpty(imgName)) {
            // w and h are inserted unquoted, so imgName "a.jpg" with w "800" and h "1280" gives
            // {'fileRemotePath':'a.jpg','imageWidth':800,'imageHeight':1280}. Without imgName only
            // the member and book are sent.
            params.put("atta", "{'fileRemotePath':'" + imgName + "','imageWidth':" + w + ",'imageHeight':" + h + "}");
        }
        OkGoUtil.setParam(HttpServerURI.ADD_BOOK_SHEET_COLLECT, params, callback);
    }

    public static void findBookSheetCollectList(int memberId, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("pageNum", pageNum);
        // No page length is sent here, only pageNum.
        OkGoUtil.setParam(HttpServerURI.FIND_BOOK_SHEET_COLLECT_LIST, params, callback);
    }

    public static void removeCollections(Member member, String idsArr, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        // idsArr is sent unchanged as one string, so the caller must format the ids list; catId is
        // a fixed 79.
        params.put("contentIds", idsArr);
        params.put("catId", 79);
        OkGoUtil.setParam(HttpServerURI.REMOVE_COLLECTIONS, params, callback);
    }
}
