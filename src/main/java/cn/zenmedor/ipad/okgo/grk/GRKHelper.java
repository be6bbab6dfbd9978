/*
 * Sends the joint-exam content requests through OkGo and builds local type lists for them. Request
 * methods fill HttpParams, resolve the endpoint with NetworkUrlSwitcher.getUrl and pass the
 * caller's callback to execute, so replies arrive asynchronously. Both findExamContentList
 * overloads also record their parameters in HttpParamsHelper before sending. The static members
 * need no instance, and getType's label-to-number mapping matches the ids set by
 * getCollectTypeList. Sharing to a class goes to the MSGGROUP endpoint: course shares pass through
 * OkGoUtil.setShareParam, while video shares post directly.
 */
package cn.zenmedor.ipad.okgo.grk;

import android.text.TextUtils;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtil;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.HttpParamsBean;
import cn.zenmedor.ipad.pojo.HttpParamsHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.grk.ExamCourse;
import cn.zenmedor.ipad.pojo.grk.ExamType;
import cn.zenmedor.ipad.pojo.grk.ExamVideo;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class GRKHelper {

    /**
     * 查询所有的联考类型列表
     */
    @Deprecated
    public void findAllExamTypes(StringCallback callback) {
        // Deprecated variant that sends no fields. findAllExamTypeList posts to the same endpoint
        // and adds areaType.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ALL_EXAM_TYPES))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * 查询所有的联考类型列表
     */
    public void findAllExamTypeList(int areaType, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("areaType", areaType);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ALL_EXAM_TYPES))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 查询考试内容列表
     *
     * @param examTypeId        考试类型ID，-1 表示不限
     * @param code              考试代码
     * @param searchText        搜索文本
     * @param pageNum           页码
     * @param callback          回调
     */
    @Deprecated
    public void findExamContentList(int type, int examTypeId, String code, String searchText, int pageNum, StringHeaderCallback callback) {
        // Deprecated; it matches the overload below except that no areaType field is sent.
        HttpParams params = new HttpParams();
        params.put("type", type);
        if (examTypeId != -1) {
            params.put("examTypeId", examTypeId);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("examTypeCode", code);
        }
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        params.put("pageNum", pageNum);

        // The same params object, the page number and the endpoint are passed to HttpParamsHelper
        // through a static setter before the request starts. That state outside this class is
        // therefore updated on every call, whether or not the request succeeds.
        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(params);
        httpParamsBean.setInterfaceStr(HttpServerURI.FIND_EXAM_CONTENT_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_EXAM_CONTENT_LIST))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 查询考试内容列表
     *
     * @param examTypeId        考试类型ID，-1 表示不限
     * @param code              考试代码
     * @param searchText        搜索文本
     * @param pageNum           页码
     * @param callback          回调
     */
    public void findExamContentList(int areaType, int type, int examTypeId, String code, String searchText, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("areaType", areaType);
        params.put("type", type);
        // -1 means no filter, so examTypeId is left out; an empty or null code or search text is
        // left out too. Example: areaType 1, type 2, examTypeId -1, code null, searchText "oil",
        // pageNum 3 sends only areaType=1, type=2, searchText=oil and pageNum=3.
        if (examTypeId != -1) {
            params.put("examTypeId", examTypeId);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("examTypeCode", code);
        }
        if (!TextUtils.isEmpty(searchText)) {
            params.put("searchText", searchText);
        }
        params.put("pageNum", pageNum);

        HttpParamsBean httpParamsBean = new HttpParamsBean();
        httpParamsBean.setPageNum(pageNum);
        httpParamsBean.setHttpParams(params);
        httpParamsBean.setInterfaceStr(HttpServerURI.FIND_EXAM_CONTENT_LIST);
        HttpParamsHelper.setHttpParamsBean(httpParamsBean);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_EXAM_CONTENT_LIST))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * @param id
     * @param type
     * @param callback
     */
    public void findExamContent(int id, int type, StringHeaderCallback callback) {
        // Fetches one item by id and type. A cached copy may be delivered before the network
        // reply.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("type", type);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_EXAM_CONTENT))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * Maps a type label to a number: 作品 1, 照片 2, 视频 3, 课件 4, 图集 5. Any other label gives 0. A null
     * label throws NullPointerException, because a switch on a String dereferences its argument.
     */
    public static int getType(String typeStr) {
        int type = 0;
        switch (typeStr) {
            case "作品":
                type = 1;
                break;
            case "照片":
                type = 2;
                break;
            case "视频":
                type = 3;
                break;
            case "课件":
                type = 4;
                break;
            case "图集":
                type = 5;
                break;
        }

        return type;
    }

    /**
     * 收藏联考内容
     */
    public static void addGRKCollect(Member member, int id, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // member must be non-null. NO_CACHE keeps the collect action from being served from or
        // stored in the cache.
        params.put("memberId", member.getId());
        params.put("id", id);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COLLECT_EXAM_CONTENT))
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 联考课件分享到班级
     */
    public static void shareExamCourse2Class(Member member, String classIds, ExamCourse examCourse, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // The course id is sent as both content and url. contentType, sendType and shareType are
        // fixed values for this kind of share.
        params.put("contentType", 0);
        params.put("orgId", member.getOrgId());
        params.put("classIds", classIds);
        params.put("sendType", 2);
        params.put("shareType", 4024);
        params.put("sendId", member.getId());
        params.put("title", "联考课件");
        params.put("content", examCourse.getId());
        params.put("url", examCourse.getId());
        // thumb defaults to -1 and coverUrl to empty when the course has no attachment. The -1 is
        // still sent, but an empty coverUrl is left out entirely.
        int thumbId = -1;
        String coverUrl = "";
        if (examCourse.getAttachment() != null) {
            thumbId = examCourse.getAttachment().getId();
            coverUrl = examCourse.getAttachment().getFileRemotePath();
        }
        params.put("thumb", thumbId);
        if (!TextUtils.isEmpty(coverUrl))
            params.put("coverUrl", coverUrl);
        // The request is not posted here. The prepared params, the member, the MSGGROUP endpoint
        // and the callback are all handed to OkGoUtil.setShareParam.
        OkGoUtil.setShareParam(member, HttpServerURI.MSGGROUP, params, callback);
    }

    /**
     * 联考视频分享到班级，视频消息
     */
    public static void shareExamVideo2Class(Member member, String classIds, ExamVideo video, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("contentType", 0);
        params.put("orgId", member.getOrgId());
        params.put("classIds", classIds);
        params.put("sendType", 2);
        // shareType is 1 here, compared with 4024 for course shares, and the title puts the video
        // title after a fixed prefix.
        params.put("shareType", 1);
        params.put("content", video.getId());
        params.put("sendId", member.getId());
        params.put("title", "视频 : " + video.getTitle());
        // url is only sent when both the nested exam video and its file exist, so a video without
        // a file is shared with no url field.
        if (video.getExamVideo() != null && video.getExamVideo().getVideoFile() != null) {
            params.put("url", video.getExamVideo().getVideoFile().getFileRemotePath());
        }
        // Cover URL and thumb both come from the attachment. Without an attachment both fields are
        // left out, not given defaults as in shareExamCourse2Class.
        if (video.getAttachment() != null) {
            params.put("coverUrl", video.getAttachment().getFileRemotePath());
            params.put("thumb", video.getAttachment().getId());
        }

        if (member != null) {
            // The sender name falls back to a fixed placeholder when the true name is null or
            // empty. The avatar field is only added when a head picture is set.
            params.put("zenmedorName", member.getTrueName() != null && !TextUtils.isEmpty(member.getTrueName()) ? member.getTrueName() : "无名氏");
            if (!TextUtils.isEmpty(member.getHeadPic()))
                params.put("zenmedorAvatar", member.getHeadPic());
        }

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MSGGROUP))
                .params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(callback);
    }

    /**
     * 构造收藏联考内容的类型列表
     */
    public List<ExamType> getCollectTypeList() {
        // Five entries in fixed order with ids 1 to 5, and only the first is checked. The names
        // and ids match getType, so getType of an entry's name returns that entry's id. A new list
        // is built on each call.
        List<ExamType> examTypes = new ArrayList<>();
        ExamType courseware = new ExamType();
        courseware.setName("作品");
        courseware.setId(1);
        courseware.setChecked(true);
        examTypes.add(courseware);


        ExamType picture = new ExamType();
        picture.setName("照片");
        picture.setId(2);
        examTypes.add(picture);

        ExamType video = new ExamType();
        video.setName("视频");
        video.setId(3);
        examTypes.add(video);

        ExamType course = new ExamType();
        course.setName("课件");
        course.setId(4);
        examTypes.add(course);

        ExamType collection = new ExamType();
        collection.setName("图集");
        collection.setId(5);
        examTypes.add(collection);
        return examTypes;
    }

    /**
     * 请求用户收藏联考列表
     *
     * @param type     收藏类型
     * @param pageNum  页码
     * @param callback 回调
     */
    public void findCollectionExamContentList(int memberId, int type, int pageNum, StringHeaderCallback callback) {
        // A memberId of zero or less returns before any request is made, so the callback is never
        // called in that case. The page size here is 20, not the 16 used by the course list calls.
        if (memberId <= 0) return;

        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("count", 20);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_COLLECTION_EXAM_CONTENT_LIST))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * 机构当前正在开展的功能预告
     */
    public void findBakFunctions(StringCallback callback) {
        HttpParams params = new HttpParams();
        // orgId is read from the MemberInfo singleton when the method runs, so it reflects
        // whichever member is current at that moment.
        params.put("orgId", MemberInfo.getInstance().getOrgId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_BAK_FUNCTIONS))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }
}
