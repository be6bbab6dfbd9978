/*
 * Builds and sends the app's picture-related HTTP POST requests through OkGo. Most methods fill an
 * HttpParams map from their arguments, the given member or the global MemberInfo, post it to a
 * path resolved by NetworkUrlSwitcher, and hand the response to the caller's callback. The listing
 * methods for pictures, 3D pictures, internal organisation pictures and models differ mainly in
 * endpoint, filter keys and page size. Several of them also store their parameters in
 * HttpParamsHelper so that getHttpParamsPostData can later resend the same query for another page.
 * Sharing, collecting and record methods write data, and most of them skip the cache; a separate
 * local part scans a folder for prefixed image files and orders them by the number in their names.
 */
package cn.zenmedor.ipad.okgo.picture;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtil;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.pojo.Category;
import cn.zenmedor.ipad.pojo.HttpParamsBean;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.InternalTag;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no fields, so static and instance methods alike depend only on their arguments, MemberInfo
 * and HttpParamsHelper; an instance carries no state of its own.
 */
public class PictureHelper {

    /**
     * Requests the picture tag list with no parameters. With FIRST_CACHE_THEN_REQUEST the callback
     * can receive a cached response first and then the network one, so callers must tolerate two
     * deliveries.
     */
    public static void getPictureTagData(StringHeaderCallback callback2) {
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.POTHOMARK))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback2);
    }

    /**
     * Same as getPictureTagData but against the 3D tag endpoint; the endpoint path is logged
     * before the request is sent.
     */
    public static void getPictureTagData3D(StringHeaderCallback callback2) {
        LogUtil.e("HttpServerURI.POTHOMARK3D:", HttpServerURI.POTHOMARK3D);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.POTHOMARK3D))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback2);
    }

    /**
     * Searches 3D pictures on the multi-list endpoint, 18 per page, with nothing stored for
     * paging. category and its name must be non-null because the name is compared directly, and
     * only a name other than 全部 adds a catCode filter.
     */
    public static void findMultiPictureList(int pageNum, Category category, List<Tags> tagList, String searchText, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        if (!category.getCatName().equals("全部")) {
            httpParams.put("catCode", category.getCode());
        }

        // Joins tag ids with commas and no trailing separator: ids 3, 7, 9 give "3,7,9", a single
        // id gives "3", and a null or empty list leaves the string empty.
        String tagIds = "";
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (i != tagList.size() - 1) {
                    tagIds += tagList.get(i).getId() + ",";
                } else {
                    tagIds += tagList.get(i).getId();
                }
            }
        }
        // Empty tag or search strings are left out entirely rather than sent as blank filters.
        if (!TextUtils.isEmpty(tagIds)) {
            httpParams.put("tagIds", tagIds);
        }
        if (!TextUtils.isEmpty(searchText)) {
            httpParams.put("searchText", searchText);
        }
        // pageNum and count are always sent; 18 is the page size for this endpoint.
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 18);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MULTI_THREE_D_LIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Fetches filter tags for the given type with no org restriction; getPictureFiltrateTagsByOrg
     * hits the same endpoint with orgId added.
     */
    public void getPictureFiltrateTags(int type, StringHeaderCallback callback2) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_ALL))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback2);
    }

    /**
     * Lists pictures by art type, 20 per page, and records the query so later pages can be fetched
     * with the same filters.
     */
    public void findPictureListByArtTypeId(ArtTypeV2 artType, ArtTypeV2 artTypeWhole, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // artTypeWhole wins when both are given and sends homeTypeIdWhole; artType sends
        // homeTypeId only when artTypeWhole is null, and with both null no type filter is sent.
        if (artTypeWhole != null) {
            httpParams.put("homeTypeIdWhole", artTypeWhole.id);
        } else if (artType != null) {
            httpParams.put("homeTypeId", artType.id);
        }

        // orgId is attached only when the current member has a positive org id, so a member with
        // an org id of 0 or less gets the list without an org filter.
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 20);

        //保存请求参数，供翻页复用
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        // The bean keeps this same HttpParams object together with the endpoint path, and
        // getHttpParamsPostData reads both back when requesting another page.
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.PICTURE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_LIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * 根据机构获取标签
     *
     * @param member
     * @param callback2
     */
    public void getPictureFiltrateTagsByOrg(Member member, int type, StringHeaderCallback callback2) {
        // member and member.getOrgId() must be non-null because intValue() is taken from the org
        // id directly.
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", type);
        httpParams.put("orgId", member.getOrgId().intValue());
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.WORK_FILTRATE_ALL))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback2);
    }

    /**
     * Sends tagNames unchanged as tagIds, with no emptiness check, at 10 per page plus the
     * positive-org rule. Unlike the list overload, it does not store the query for paging.
     */
    public void getPictureListByTags(int pageNum, String tagNames, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("tagIds", tagNames);
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 10);
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_LIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * This overload takes Tags objects and joins their ids. It sends 20 per page with the same org
     * rule and stores the query so that getHttpParamsPostData can request later pages.
     */
    public static void getPictureListByTags(int pageNum, List<Tags> selectedTagList, StringHeaderCallback callback) {
        String tagIds = "";
        if (selectedTagList != null && selectedTagList.size() > 0) {
            for (int i = 0; i < selectedTagList.size(); i++) {
                if (i != selectedTagList.size() - 1) {
                    tagIds += selectedTagList.get(i).getId() + ",";
                } else {
                    tagIds += selectedTagList.get(i).getId();
                }
            }
        }
        LogUtil.e("tagIds:", "tagIds:" + tagIds);
        HttpParams httpParams = new HttpParams();
        // With no tags selected, tagIds is omitted and the endpoint receives only the paging and
        // org parameters.
        if (!TextUtils.isEmpty(tagIds)) {
            httpParams.put("tagIds", tagIds);
        }
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 20);
        if (MemberInfo.getInstance().getOrgId() > 0) {
            httpParams.put("orgId", MemberInfo.getInstance().getOrgId());
        }
        //保存请求参数，供翻页复用
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.PICTURE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_LIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * 3D counterpart of the string overload: it posts the given tag string as-is to the
     * abbreviated picture endpoint, 10 per page, with no org filter and no saved query.
     */
    public void getPicture3DListByTags(int pageNum, String tagNames, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("tagIds", tagNames);
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 10);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_ABBR))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    @Deprecated
    public static void getPicture3DListByTags(int pageNum, List<Tags> selectedTagList, StringHeaderCallback callback) {
        String tagIds = "";
        if (selectedTagList != null && selectedTagList.size() > 0) {
            for (int i = 0; i < selectedTagList.size(); i++) {
                if (i != selectedTagList.size() - 1) {
                    tagIds += selectedTagList.get(i).getId() + ",";
                } else {
                    tagIds += selectedTagList.get(i).getId();
                }
            }
        }
        HttpParams httpParams = new HttpParams();
        if (!TextUtils.isEmpty(tagIds)) {
            httpParams.put("tagIds", tagIds);
        }
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 10);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_ABBR))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Lists photos 10 per page and stores the query for paging.
     */
    public static void getPictureListData(int pageNum, Category category, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 10);

        // A category code takes precedence over its name. A category with code "A1" sends only
        // catCode, one with a null code but a name sends catName, and a null category sends
        // neither.
        if (category != null && category.getCode() != null) {
            httpParams.put("catCode", category.getCode());
        } else if (category != null && category.getCatName() != null) {
            httpParams.put("catName", category.getCatName());
        }

        //保存请求参数，供翻页复用
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.PHOTOLIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PHOTOLIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Keyword search on the photo list endpoint, 10 per page. searchText is sent even when empty,
     * and the query is stored so that paging repeats the same search.
     */
    public static void getPictureListBySearch(int pageNum, String searchText, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 10);
        httpParams.put("searchText", searchText);

        //保存请求参数，供翻页复用
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.PHOTOLIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PHOTOLIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Searches through the general search endpoint restricted by sort=pictures. This endpoint
     * takes pageSize, not count, set to 20, and the stored bean points paging at the search
     * endpoint.
     */
    public void getPictureListBySearchV2(String searchText, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("searchText", searchText);
        httpParams.put("sort", "pictures");
        httpParams.put("pageNum", pageNum);
        httpParams.put("pageSize", 20);

        //保存请求参数，供翻页复用
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.SEARCH);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SEARCH))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);

    }

    @Deprecated
    public static void getPictureThreeDListData(int pageNum, Category mCategory, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        if (!mCategory.getCatName().equals("全部")) {
            httpParams.put("catCode", mCategory.getCode());
        }
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 10);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_ABBR))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Combined 3D listing with an optional category code, joined tag ids and search text, 20 per
     * page on the abbreviated endpoint, with nothing stored for paging. category must be non-null.
     */
    public static void getPicture3DListData(int pageNum, Category category, List<Tags> tagList, String searchText, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        if (!category.getCatName().equals("全部")) {
            httpParams.put("catCode", category.getCode());
        }

        String tagIds = "";
        if (tagList != null && tagList.size() > 0) {
            for (int i = 0; i < tagList.size(); i++) {
                if (i != tagList.size() - 1) {
                    tagIds += tagList.get(i).getId() + ",";
                } else {
                    tagIds += tagList.get(i).getId();
                }
            }
        }
        if (!TextUtils.isEmpty(tagIds)) {
            httpParams.put("tagIds", tagIds);
        }
        if (!TextUtils.isEmpty(searchText)) {
            httpParams.put("searchText", searchText);
        }
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 20);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_ABBR))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    @Deprecated
    public void shareToSingle(Member member, String memberIds, Posts posts, boolean isCacheFirst) {

    }

    /**
     * @param member
     * @param classIds
     * @param shareType
     * @param callback
     */
    public static void shareToClass(Member member, String classIds, int shareType, Posts posts, StringCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentType", 0);
        httpParams.put("orgId", member.getOrgId().intValue());
        httpParams.put("classIds", classIds);
        httpParams.put("sendType", 2);
        httpParams.put("shareType", shareType);
        httpParams.put("sendId", member.getId().intValue());
        httpParams.put("title", "照片");
        // thumb is sent only when the post has a thumbnail id.
        if (posts.getThumb() != null) {
            httpParams.put("thumb", posts.getThumb().intValue());
            LogUtil.e("1111111", "url" + posts.getThumb());
        }
        // url and coverUrl use the same preference: the thumbnail attachment's remote path if
        // present, otherwise the main attachment's. When neither exists, both keys are omitted.
        if (posts.getThumbAttachment() != null) {
            httpParams.put("url", posts.getThumbAttachment().getFileRemotePath());
        } else if (posts.getAttachment() != null) {
            httpParams.put("url", posts.getAttachment().getFileRemotePath());
        }
        if (posts.getThumbAttachment() != null) {
            httpParams.put("coverUrl", posts.getThumbAttachment().getFileRemotePath());
        } else if (posts.getAttachment() != null) {
            httpParams.put("coverUrl", posts.getAttachment().getFileRemotePath());
        }
        // A null or empty true name is replaced by the fixed placeholder 无名氏, so the sender name
        // is never blank; the avatar is sent only when it is non-empty.
        httpParams.put("zenmedorName", member.getTrueName() == null || TextUtils.isEmpty(member.getTrueName()) ? "无名氏" : member.getTrueName());
        if (!TextUtils.isEmpty(member.getHeadPic())) {
            httpParams.put("zenmedorAvatar", member.getHeadPic());
        }
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MSGGROUP))
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(callback);
    }

    /**
     * @param member
     * @param classIds
     * @param callback
     */
    public static void share3d2Class(Member member, String classIds, Posts posts, StringHeaderCallback callback) {
        // With a null member the method returns silently and the callback is never invoked.
        if (member == null) {
            return;
        }

        // Fixed values mark this as a 3D share: shareType 5 and the 3D title. The post id is
        // carried in content, and the zip URL is sent as url.
        HttpParams httpParams = new HttpParams();
        httpParams.put("contentType", 0);
        httpParams.put("orgId", member.getOrgId().intValue());
        httpParams.put("classIds", classIds);
        httpParams.put("sendType", 2);
        httpParams.put("shareType", 5);
        httpParams.put("sendId", member.getId().intValue());
        httpParams.put("title", "3D照片");
        if (posts.getId() != null) {
            httpParams.put("content", posts.getId().intValue());
        }
        httpParams.put("url", posts.getZipUrl());
        if (posts.getThumb() != null) {
            httpParams.put("thumb", posts.getThumb().intValue());
        }
        if (posts.getAttachment() != null) {
            httpParams.put("coverUrl", posts.getAttachment().getFileRemotePath());
        }

        // Unlike shareToClass, this method does not execute the request itself; it passes the
        // member, the message group path, the built parameters and the callback to
        // OkGoUtil.setShareParam.
        OkGoUtil.setShareParam(member, HttpServerURI.MSGGROUP, httpParams, callback);
    }

    @Deprecated
    public void share3d2Single(Member member, String classId, Posts posts, boolean isCacheFirst) {

    }

    /**
     * Fetches the class list for the member id. With FIRST_CACHE_THEN_REQUEST, a stored list can
     * arrive before the network result.
     */
    public static void getClassIds(Member member, StringCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", member.getId().intValue());
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_LIST_BY_TEACHER))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * @param member
     * @param postId
     * @param sourceType 2 为照片，其余为作品
     * @param callback
     */
    public static void addCollectById(Member member, int postId, int sourceType, StringCallback callback) {
        // Maps sourceType to a category id: 2 gives "20", while 1 and every other value keep the
        // default "05".
        String postCatId = "05";  //作品
        if (sourceType == 1) {
            postCatId = "05";
        } else if (sourceType == 2) {
            postCatId = "20";
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", member.getId().intValue());
        httpParams.put("postId", postId);
        httpParams.put("catId", postCatId);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_COLLECTION))
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(callback);
    }

    /**
     * @param member
     * @param posts
     * @param source works、picture、video
     * @param callback
     */
    public static void addCollect(Member member, Posts posts, String source, StringCallback callback) {
        // Chooses catId from source by substring, checked in the order works, picture, video, so
        // "works_picture" resolves to "05". A null, empty or unmatched source falls back to the
        // post's own catId, or 0 when that is null. The matched cases send a string and the
        // fallback sends an int. posts.getId() must be non-null.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", member.getId().intValue());
        httpParams.put("postId", posts.getId().intValue());
        if (!TextUtils.isEmpty(source) && source.contains("works")) {
            httpParams.put("catId", "05");
        } else if (!TextUtils.isEmpty(source) && source.contains("picture")) {
            httpParams.put("catId", "20");
        } else if (!TextUtils.isEmpty(source) && source.contains("video")) {
            httpParams.put("catId", "18");
        } else {
            if (posts.getCatId() != null) {
                httpParams.put("catId", posts.getCatId().intValue());
            } else {
                httpParams.put("catId", 0);
            }
        }

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_COLLECTION))
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(callback);
    }

    /**
     * @param member
     * @param id
     * @param callback
     */
    public static void addGRKCollect(Member member, int id, StringCallback callback) {
        // Collects an item by id through the exam content collection endpoint, with NO_CACHE.
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", member.getId().intValue());
        httpParams.put("id", id);

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COLLECT_EXAM_CONTENT))
                .params(httpParams)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(callback);
    }

    /**
     * Returns the image files directly inside imagePath, ordered by number. It returns null when
     * the folder is missing, cannot be listed or holds no matching images, so callers must check
     * for null rather than an empty list.
     */
    public List<File> getImagePathFromSD(String imagePath) {
        List<File> imageList = new ArrayList<>();
        File folder = new File(imagePath);
        if (!folder.exists()) {
            return null;
        }

        // File.listFiles returns null when the path is not a directory or an I/O error occurs,
        // hence the second null check.
        File[] files = folder.listFiles();
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            File file = files[i];
            if (checkIsImageFile(file.getName())) {
                imageList.add(file);
            }
        }
        if (imageList.size() <= 0) {
            return null;
        }

        sort(imageList);
        return imageList;
    }

    /**
     * Sorts the list in place in ascending order of the last run of digits in each file name.
     */
    private void sort(List<File> childList) {
        // \d* also matches the empty string at every position, so the loops below skip empty
        // groups and keep only real digit runs.
        final Pattern pattern = Pattern.compile("\\d*");
        Collections.sort(childList, new Comparator<File>() {
            @Override
            public int compare(File file1, File file2) {
                String string1 = file1.getName();
                String string2 = file2.getName();
                Matcher matcher1 = pattern.matcher(string1);
                Matcher matcher2 = pattern.matcher(string2);
                String num1 = "";
                String num2 = "";
                int i1 = 0;
                int i2 = 0;
                // Each loop overwrites the value on every digit run and so ends with the last one:
                // PS2_10.jpg yields 10. A name without digits keeps 0 and sorts before PS1.jpg.
                while (matcher1.find()) {
                    if (!"".equals(matcher1.group())) {
                        num1 = matcher1.group();
                        i1 = Integer.parseInt(num1);
                    }
                }
                while (matcher2.find()) {
                    if (!"".equals(matcher2.group())) {
                        num2 = matcher2.group();
                        i2 = Integer.parseInt(num2);
                    }
                }
                // The difference gives the order: 3 against 12 returns -9, so PS_3 comes before
                // PS_12. Equal numbers return 0 and keep their current relative order, because
                // Collections.sort is stable.
                return i1 - i2;
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private boolean checkIsImageFile(String fName) {

        // Takes the text after the last dot, lowercased. A name without a dot has lastIndexOf -1,
        // so the whole name becomes the extension, and such a name is never accepted because it
        // cannot both start with PS, YS or FS and equal an image extension.
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();

        // Both conditions must hold: a known image extension in any letter case and a
        // case-sensitive PS, YS or FS prefix. PS01.JPG passes, while ps01.jpg and PS01.txt do not.
        if ((end.equals("jpg") || end.equals("png") || end.equals("gif")
                || end.equals("jpeg") || end.equals("bmp"))
                && (fName.startsWith("PS") || fName.startsWith("YS") || fName.startsWith("FS"))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Lists org material by category with the page size from AppConst.PAGE_COUNT_NUM. No cache
     * mode is set here, so OkGo's default applies.
     */
    public static void getMorePic(Member member, int catId, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", member.getOrgId().intValue());
        httpParams.put("catId", catId);
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue());
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FindORMATERIALLIST))
                .params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * Uses the same paging as getMorePic for the old student works endpoint, filtered only by the
     * member's org.
     */
    public static void getOldStuPic(Member member, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", member.getOrgId().intValue());
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue());
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.OLD_STU_WORK))
                .params(httpParams);
        postRequest.execute(callback);
    }


    /**
     * Joins ids with commas like the inline loops elsewhere; an empty list returns an empty
     * string.
     */
    public String jointTagIds(@NonNull List<Tags> tagList) {
        String tagIds = "";
        for (int i = 0; i < tagList.size(); i++) {
            if (i != tagList.size() - 1) {
                tagIds += tagList.get(i).getId() + ",";
            } else {
                tagIds += tagList.get(i).getId();
            }
        }
        return tagIds;
    }

    /**
     * Adds the post's picture to the member's organisation. member must have a non-null org id and
     * id, and posts must have a non-null id.
     */
    public static void collectionToOrg(Member member, Posts posts, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", member.getOrgId().intValue());
        httpParams.put("memberId", member.getId().intValue());
        // attaId prefers the thumbnail attachment's id and then the main attachment's; with
        // neither it falls back to 1.
        if (posts.getThumbAttachment() != null) {
            httpParams.put("attaId", posts.getThumbAttachment().getId().intValue());
        } else {
            httpParams.put("attaId", posts.getAttachment() == null ? 1 : posts.getAttachment().getId().intValue());
        }
        httpParams.put("postId", posts.getId().intValue());
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_PICTURES_BY_SYSTEM))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * Asks for the org's internal picture tags with type 1; findInternalPictures sends type 2 to
     * the list endpoint along with a tag code.
     */
    public void findInternalPicturesTags(Member member, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // type 1标签  type 2标签id
        httpParams.put("type", 1);
        httpParams.put("orgId", member.getOrgId().intValue());
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_WORK_PICTURE_TAG))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Lists the org's internal pictures, 18 per page, optionally filtered by tagCode. A null tag
     * sends no tag filter, and the query is stored so that later pages reuse it.
     */
    public void findInternalPictures(Member member, InternalTag internalTag, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // type 1标签  type 2标签id
        httpParams.put("type", 2);
        httpParams.put("orgId", member.getOrgId().intValue());
        if (internalTag != null) {
            httpParams.put("tagCode", internalTag.getCode());
        }
        httpParams.put("pageNum", pageNum);
        httpParams.put("count", 18);

        //保存请求参数，供翻页复用
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(httpParams);
        httpParamsBean.setInterfaceStr(HttpServerURI.FIND_ORG_WORK_PICTURE_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_WORK_PICTURE_LIST))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }


    /**
     * ids is forwarded unchanged as orgPictureIds, so the caller decides its format.
     */
    public void removeOrgPicture(String ids, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgPictureIds", ids);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_ORG_PICTURE))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }


    /**
     * Updates an org picture's tags. tagIds is sent as given, type is fixed at 2, and posts,
     * member and their ids must be non-null.
     */
    public void editOrgPicture(Member member, Posts posts, String tagIds, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", posts.getId().intValue());
        httpParams.put("orgId", member.getOrgId().intValue());   //机构id
        httpParams.put("memberId", member.getId().intValue());
        httpParams.put("type", 2);
        httpParams.put("tagIds", tagIds);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.EDIT_ORG_PICTURE))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Loads one 3D photo by id, cache first and then network.
     */
    public void find3dPictureById(int id, StringCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_3D_PHOTO_BY_ID))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Posts to the top-internal endpoint with type "picture"; a null post or null id sends only
     * the type.
     */
    public void topOrgInternal(Posts posts, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        if (posts != null && posts.getId() != null) {
            httpParams.put("id", posts.getId().intValue());
        }
        httpParams.put("type", "picture");
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TOP_ORG_INTERNAL))
                .params(httpParams)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
        postRequest.execute(callback);
    }

    /**
     * Requests related content for an id and type, with no cache mode set.
     */
    public static void foundRelated(int id, int type, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("id", id);
        httpParams.put("type", type);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FOUND_RELATED))
                .params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * Resends a stored listing query for another page. It works on the map returned by the bean
     * and does not update the bean's own pageNum field. No cache mode is set here, unlike the
     * original listing calls.
     */
    public static void getHttpParamsPostData(HttpParamsBean httpParamsBean, int pageNum, StringHeaderCallback callback) {
        HttpParams httpParams = httpParamsBean.getHttpParams();
        //更新pageNum
        httpParams.remove("pageNum");
        // Removing the key first makes the new value replace the stored one: a query saved at page
        // 1 and resent for page 3 goes out with pageNum=3.
        httpParams.put("pageNum", pageNum);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(httpParamsBean.getInterfaceStr()))
                .params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * Records an org image by thumbnail URL, member id and source type.
     */
    public static void addOrgImgRecord(int memberId, String thumbUrl, int fromType, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("thumbUrl", thumbUrl);
        httpParams.put("memberId", memberId);
        httpParams.put("fromType", fromType);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_IMG_RECORD))
                .params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * Loads the 3D model type list with no parameters.
     */
    public static void findThrDModelTypeList(StringHeaderCallback callback) {
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_THR_D_MODEL_TYPE_LIST));
        postRequest.execute(callback);
    }

    /**
     * Lists 3D models 18 per page, using the key page instead of pageNum. A null category, or one
     * whose name is 全部, sends no typeId; otherwise getNo() supplies the filter, and getName() must
     * be non-null for a non-null category.
     */
    public static void findThrDModelList(Category category, int page, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        if (category != null && !category.getName().equals("全部")) {
            httpParams.put("typeId", category.getNo());
        }
        httpParams.put("page", page);
        httpParams.put("count", 18);
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_THR_D_MODEL_LIST))
                .params(httpParams);
        postRequest.execute(callback);
    }

    /**
     * Logs a screen capture for the current member with device fixed at 1. thumb is added only
     * when thumbId is positive, and atta only when thumbUrl is non-empty. No callback is given, so
     * nothing here reads the response.
     */
    public static void addScreenCaptureRecord(int source, int thumbId, String thumbUrl) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());//前台用户memberId
        httpParams.put("source", source);//来源
        httpParams.put("device", 1);//使用设备：1：Android设备
        //非必填
        if (thumbId > 0) {
            httpParams.put("thumb", thumbId);//缩略图id
        }
        if (!TextUtils.isEmpty(thumbUrl)) {
            httpParams.put("atta", thumbUrl);//缩略图地址
        }
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_SCREEN_CAPTURE_RECORD))
                .params(httpParams);
        postRequest.execute(null);
    }

    /**
     * Sends a batch holding a single record with the member id and the current time in
     * milliseconds. fastjson serialises it into the records parameter as a JSON array string, and
     * memberId is also sent at the top level. No callback is given.
     */
    public static void addScreenCaptureRecords() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("memberId", MemberInfo.getInstance().getId());
        jsonObject.put("operateTime", System.currentTimeMillis());
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(jsonObject);

        HttpParams httpParams = new HttpParams();
        httpParams.put("memberId", MemberInfo.getInstance().getId());
        httpParams.put("records", jsonArray.toJSONString());
        PostRequest postRequest = (PostRequest) OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_SCREEN_CAPTURE_RECORDS))
                .params(httpParams);
        postRequest.execute(null);
    }
}
