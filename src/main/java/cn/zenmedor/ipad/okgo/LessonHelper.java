/*
 * Each public method builds HttpParams for one endpoint and passes them to the private post. That
 * method rewrites the address through NetworkUrlSwitcher and sends it asynchronously with OkGo.
 * Results arrive only through the callback; nothing is returned or cached here. Optional filters
 * are left out of the form entirely rather than sent as empty values.
 */
package cn.zenmedor.ipad.okgo;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

/**
 * Requests of the lesson packs (课程包): types, packs, a pack's lessons, one lesson, and the
 * member's own lessons (add, remove, list).
 */
public class LessonHelper {

    /**
     * pad 获取课程类型列表
     */
    public static void getLessonType(StringCallback callback) {
        // Sends an empty form, and unlike the other methods here it accepts a plain
        // StringCallback.
        post(HttpServerURI.FIND_COURSE_TYPE_LIST, new HttpParams(), callback);
    }

    /**
     * 课程包列表. typeId 0 is every type; an empty typeCode is left out.
     */
    public static void getLessonPack(int memberId, int typeId, String typeCode, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        // Only a positive id is sent, so 0 and any negative value both mean no type filter.
        if (typeId > 0) {
            params.put("typeId", typeId);
        }
        if (!TextUtils.isEmpty(typeCode)) {
            params.put("typeCode", typeCode);
        }
        // pageNum goes out unchanged, while count fixes the page size at AppConst.PAGE_COUNT_NUM.
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        post(HttpServerURI.COURSE_PACK_LIST, params, callback);
    }

    /**
     * 课程包里的课程
     */
    public static void getLessonList(int packId, int memberId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("packId", packId);
        params.put("memberId", memberId);
        post(HttpServerURI.FIND_COURSE_LIST, params, callback);
    }

    /**
     * 课程信息
     */
    public static void getLessonDetail(int id, int memberId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("memberId", memberId);
        post(HttpServerURI.FIND_COURSE, params, callback);
    }

    /**
     * 加入我的课程. type 1 is a whole pack, 2 one lesson.
     */
    public static void addToMyLesson(int courseId, int memberId, int type, StringHeaderCallback callback) {
        // Same parameters as deleteMyLesson; only the endpoint differs.
        postMyLesson(HttpServerURI.ADD_COURSE_COLLECT, courseId, memberId, type, callback);
    }

    /**
     * 移出我的课程
     */
    public static void deleteMyLesson(int courseId, int memberId, int type, StringHeaderCallback callback) {
        postMyLesson(HttpServerURI.REMOVE_COURSE_COLLECT, courseId, memberId, type, callback);
    }

    /**
     * Shared body of add and remove. courseId, memberId and type are sent as given, with no check
     * on type.
     */
    private static void postMyLesson(String uri, int courseId, int memberId, int type, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("courseId", courseId);
        params.put("memberId", memberId);
        params.put("type", type);
        post(uri, params, callback);
    }

    /**
     * 我的课程. An empty type name lists every type.
     */
    public static void getMyLesson(int memberId, String courseTypeName, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        // Empty and null names are both treated as no filter.
        if (!TextUtils.isEmpty(courseTypeName)) {
            params.put("courseTypeName", courseTypeName);
        }
        post(HttpServerURI.FIND_COURSE_COLLECT_LIST, params, callback);
    }

    private static void post(String uri, HttpParams params, StringCallback callback) {
        // execute returns at once and the callback runs later. The request carries no tag, so
        // tag-based cancellation cannot reach it.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(uri))
                .params(params)
                .execute(callback);
    }
}
