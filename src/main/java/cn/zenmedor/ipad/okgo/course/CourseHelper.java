/*
 * Builds and sends the courseware network requests through OkGo and keeps no state between calls.
 * Each request method gathers its form fields, resolves the endpoint through
 * NetworkUrlSwitcher.getUrl, picks a cache mode and passes the caller's callback to execute, so
 * results arrive asynchronously. Paged list calls send a page number with a fixed count of 16.
 * Methods using FIRST_CACHE_THEN_REQUEST can deliver a cached response before the fresh one, so
 * their callbacks must cope with being called twice. getCollectTypeList is the only method that
 * makes no request; it builds a local two-entry type list.
 */
package cn.zenmedor.ipad.okgo.course;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.pojo.grk.ExamType;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CourseHelper {

    /**
     * 获取课纲专题数据
     */
    public void getCourseOutLineData(StringCallback callback) {
        // No form fields are sent. With FIRST_CACHE_THEN_REQUEST the callback may first get the
        // cached outline and then the network result.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GETCHIDRENSYLLABUS))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * 获取课纲下的课件列表
     *
     * @param syllabus 父节点信息
     * @param callback 回调
     */
    public void getCourseListData(Syllabus syllabus, int pageNum, StringHeaderCallback callback) {
        String defaultPath = "syllabus";
        // A null syllabus and a syllabus whose path is null or empty both fall back to "syllabus".
        // For a null syllabus the request carries path=syllabus and no id, while a syllabus with
        // an empty path still sends its own id.
        String path = syllabus == null ? "syllabus" : syllabus.getPath();
        if (TextUtils.isEmpty(path)) {
            path = defaultPath;
        }

        HttpParams httpParams = new HttpParams();
        httpParams.put("path", path);
        // id is only added for a non-null syllabus, so a null syllabus produces a request with no
        // id field at all.
        if (syllabus != null) {
            httpParams.put("id", syllabus.getId());
        }
        httpParams.put("pageNum", pageNum);
        // catId (63) and count (16) are constants here, so callers can choose only the node and
        // the page number.
        httpParams.put("catId", 63);
        httpParams.put("count", 16);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LISTNEWSBYSYLLABUS))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 图片收藏
     *
     * @param member
     * @param course   LIST中的某一个课件信息
     * @param callback
     */
    public void collectCourse(Member member, Posts course, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // course and member are dereferenced straight away, so neither may be null. NO_CACHE sends
        // the request to the network only and keeps its reply out of the cache.
        httpParams.put("postId", course.getId());
        httpParams.put("memberId", member.getId());
        httpParams.put("catId", 63);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_COLLECTION))
                .cacheMode(CacheMode.NO_CACHE)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 图片收藏（直接只根据课件ID收藏）
     *
     * @param member
     * @param postId   课件ID
     * @param callback
     */
    public void collectCourseById(Member member, int postId, StringHeaderCallback callback) {
        // Same request as collectCourse, for callers that hold only the courseware id and not a
        // Posts object. catId stays 63, so both methods send the same field set.
        HttpParams httpParams = new HttpParams();
        httpParams.put("postId", postId);
        httpParams.put("memberId", member.getId());
        httpParams.put("catId", 63);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PICTURE_COLLECTION))
                .cacheMode(CacheMode.NO_CACHE)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 修改课件内容
     *
     * @param member       用户信息
     * @param courseId     课件
     * @param oldContent   原标签内容
     * @param newContent   新标签内容
     * @param stringHeaderCallback
     */
    public void replaceOldContent(Member member, Posts courseId, String oldContent, String
            newContent, StringHeaderCallback stringHeaderCallback) {
        // The old and new tag text are sent together with the member id and the id read from the
        // Posts argument. This edit goes to COURSEEDIT_UPDATE, while replaceOldContentByNewNewsId
        // sends the same fields to UPDATE_SYLL_ABUS_BY_USER.
        HttpParams httpParams = new HttpParams();
        httpParams.put("oldContent", oldContent);
        httpParams.put("newContent", newContent);
        httpParams.put("memberId", member.getId());
        httpParams.put("newsId", courseId.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COURSEEDIT_UPDATE))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(stringHeaderCallback);
    }

    /**
     * 修改课件内容（只根据课件ID）
     *
     * @param member       用户信息
     * @param newsId       课件ID
     * @param oldContent   原标签内容
     * @param newContent   新标签内容
     * @param stringHeaderCallback
     */
    public void replaceOldContentByNewNewsId(Member member, int newsId, String oldContent, String
            newContent, StringHeaderCallback stringHeaderCallback) {
        // Takes the courseware id as a plain int. The cache mode matches replaceOldContent, so a
        // cached reply may come before the live one.
        HttpParams httpParams = new HttpParams();
        httpParams.put("oldContent", oldContent);
        httpParams.put("newContent", newContent);
        httpParams.put("memberId", member.getId());
        httpParams.put("newsId", newsId);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_SYLL_ABUS_BY_USER))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(stringHeaderCallback);
    }

    /**
     * 上传课件图片附件
     *
     * @param imageFile 图片文件
     */
    public void uploadImage(Member member, File imageFile, StringHeaderCallback callback) {
        // Passing a File value makes OkGo send a multipart upload. No cache mode is set, and
        // tag(this) lets the pending upload be cancelled through OkGo using this helper instance
        // as the tag.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.COURSEEDIT_IMAGE_UPLOAD))
                .tag(this)
                .params("memberId", member.getId())
                .params("file", imageFile)
                .execute(callback);
    }

    /**
     * 机构的课纲列表展示
     *
     * @param orgMember
     * @param syllabus
     * @param callback
     */
    public void findOrgCourseList(@NonNull Member orgMember, Syllabus syllabus, int page, StringHeaderCallback callback) {
        // syllaId is only added for a non-null syllabus, so passing null sends the request without
        // that field. orgMember must be non-null because its org id is always read.
        HttpParams httpParams = new HttpParams();
        if (syllabus != null) {
            httpParams.put("syllaId", syllabus.getId());
        }
        httpParams.put("orgId", orgMember.getOrgId());
        httpParams.put("page", page);
        httpParams.put("count", 16);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_COURSE_LIST))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 用户自己删除添加的课纲
     *
     * @param id
     * @param callback
     */
    public void deleteCourseByUser(int id, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        // Both delete methods send only newsId and differ only in the endpoint constant.
        httpParams.put("newsId", id);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DELETE_SYLLABUS_BY_USER))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 机构删除课纲
     *
     * @param id
     * @param callback
     */
    public void deleteCourseByOrg(int id, StringHeaderCallback callback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("newsId", id);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DELETE_SYLLABUS_BY_ORG))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(httpParams)
                .execute(callback);
    }

    /**
     * 构造收藏和我的课纲的类型列表
     */
    public List<ExamType> getCollectTypeList() {
        // A new list and new ExamType objects are built on each call, so callers can change the
        // checked flags without affecting later calls. Entry 0 has id 1 and starts checked; entry
        // 1 has id 2 and is unchecked.
        List<ExamType> examTypes = new ArrayList<>();
        ExamType courseware = new ExamType();
        courseware.setName("收藏课件");
        courseware.setId(1);
        courseware.setChecked(true);
        examTypes.add(courseware);

        ExamType myCourse = new ExamType();
        myCourse.setName("我的课件");
        myCourse.setId(2);
        examTypes.add(myCourse);

        return examTypes;
    }

    /**
     * 请求机构的收藏课件列表
     *
     * @param orgId    机构ID
     * @param pageNum  页码
     * @param callback 回调
     */
    public void getMyCollectCourseData(int orgId, int pageNum, StringHeaderCallback callback) {
        // Uses the same endpoint as getMyCourseData. This request has no type field, while
        // getMyCourseData adds type=1, and that is the only difference. No cache mode is set, so
        // OkGo's configured default applies.
        HttpParams params = new HttpParams();
        params.put("id", orgId);
        params.put("page", pageNum);
        params.put("count", 16);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_COURSE_BY_TAG))
                .params(params)
                .execute(callback);
    }

    /**
     * 请求机构的自建课件列表
     *
     * @param orgId    机构ID
     * @param pageNum  页码
     * @param callback 回调
     */
    public void getMyCourseData(int orgId, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", orgId);
        params.put("type", 1);
        params.put("page", pageNum);
        params.put("count", 16);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_COURSE_BY_TAG))
                .params(params)
                .execute(callback);
    }

    /**
     * 添加课件到机构课件库
     *
     * @param course   收藏课件的对象
     * @param callback 回调
     */
    public void addCourseToOrg(Posts course, StringHeaderCallback callback) {
        // osId is skipped when course or its id is null, but the request is still sent, carrying
        // only collect=1.
        HttpParams params = new HttpParams();
        if (course != null && course.getId() != null)
            params.put("osId", course.getId());
        params.put("collect", 1);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_COURSE_TO_ORG))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取课件详情
     *
     * @param osId         机构课件ID
     * @param callback     回调
     */
    public void getCourseDetail(int osId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // The osId argument is sent under the field name id.
        params.put("id", osId);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_SINGLE_COURSE))
                .params(params)
                .execute(callback);
    }
}
