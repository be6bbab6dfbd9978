/*
 * Static helpers that send timetable and course requests to the server as OkGo POSTs. Each one
 * resolves its endpoint through NetworkUrlSwitcher.getUrl with an HttpServerURI constant, fills
 * HttpParams and calls execute, which runs asynchronously and passes the result to the caller's
 * StringHeaderCallback. The class keeps no state, so calls are independent and may come in any
 * order. The create and modify course methods build the PostRequest first so that attachment ids
 * and files can be attached straight to it, then merge the collected HttpParams just before
 * sending.
 */
package cn.zenmedor.ipad.timetable.url;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;

public class TimeTableHelper {

    /**
     * Lists the courses of one class in an organisation for the given date string, which is
     * forwarded unchanged.
     */
    public static void getCourseList(int orgId, int classId, String date, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", orgId);
        httpParams.put("classId", classId);
        httpParams.put("date", date);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS_COURSE_LIST)).params(httpParams)).execute(stringHeaderCallback);
    }

    /**
     * Sends only orgId, to the FIND_ORG_SCHOOL_YEAR endpoint.
     */
    public static void getOutLine(int orgId, StringHeaderCallback stringHeaderCallback) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", orgId);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_SCHOOL_YEAR)).params(httpParams)).execute(stringHeaderCallback);
    }

    /**
     * Creates a course, or updates one when id > 0 and courseId is sent. The openId argument goes
     * out as memberId. Required fields are always sent; text fields are added only when non-empty,
     * and files only when the list has entries.
     */
    public static void getUpCourse(int id, int classId, int projectId, String name, int openId, String openTime, int lessonId, String courseSyllabuses,
                                   String courseContents, String description, int liveHomeId, List<File> listFiles, String Attachment,
                                   String orgAttaIds, int org_id, StringHeaderCallback stringHeaderCallback) {
        PostRequest postRequest = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_CLASS_COURSE));
        HttpParams httpParams = new HttpParams();

        httpParams.put("classId", classId);
        httpParams.put("projectId", projectId);
        httpParams.put("name", name);
        httpParams.put("openTime", openTime);
        httpParams.put("lessonId", lessonId);
        httpParams.put("memberId", openId);
        httpParams.put("liveHomeId", liveHomeId);
        httpParams.put("orgId", org_id);

        //判断时候能删除文件
        if (!"".equals(Attachment) && !TextUtils.isEmpty(Attachment)) {
            //删除最后的符号，去掉，只要数字
            postRequest.params("attaIds",Attachment.substring(0, Attachment.lastIndexOf(",")));
        }

        // attaIds and orgAttaIds arrive as comma-terminated id lists, and the text after the last
        // comma is cut off. For example "12,15," gives lastIndexOf 5 and sends "12,15". Each
        // non-empty value must contain a comma: with none, lastIndexOf returns -1 and substring
        // throws.
        if (!TextUtils.isEmpty(orgAttaIds)){
            postRequest.params("orgAttaIds",orgAttaIds.substring(0, orgAttaIds.lastIndexOf(",")));
        }

        // Files switch the body to multipart under the "files" key. Without files the request
        // keeps OkGo's default form encoding.
        if (listFiles != null && listFiles.size() > 0) {
            postRequest.isMultipart(true).addFileParams("files", listFiles);
        }

        // Ids of 0 or below count as a new course, so no courseId is sent.
        if (id > 0) {
            httpParams.put("courseId", id);
        }

        if (!TextUtils.isEmpty(courseSyllabuses)) {
            httpParams.put("courseSyllabuses", courseSyllabuses);
        }

        if (!TextUtils.isEmpty(courseContents)) {
            httpParams.put("courseContents", courseContents);
        }

        if (!TextUtils.isEmpty(description)) {
            httpParams.put("memo", description);
        }

        // The HttpParams are merged last, joining the values already set on postRequest. Both sets
        // go out in one request.
        postRequest.params(httpParams)
                .execute(stringHeaderCallback);
    }


    public static void getCourseDetail(int id,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",id);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS_COURSE)).params(httpParams)).execute(stringHeaderCallback);
    }

    /**
     * Edits an existing course on MODIFY_ORG_COURSE. The course id goes out as "id" rather than
     * "courseId". Beyond the create fields it also carries removeIds for attachments to drop and
     * an optional hwId.
     */
    public static void getModifyCourse(int id, int classId, int projectId, String name, int openId, String openTime, int lessonId, String courseSyllabuses,
                                   String courseContents, String description, int liveHomeId, List<File> listFiles, String Attachment,
                                   String orgAttaIds, int hwId,String removeId, int org_id,StringHeaderCallback stringHeaderCallback) {
        PostRequest postRequest = OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_COURSE));
        HttpParams httpParams = new HttpParams();


        httpParams.put("classId", classId);
        httpParams.put("projectId", projectId);
        httpParams.put("name", name);
        httpParams.put("openTime", openTime);
        httpParams.put("lessonId", lessonId);
        httpParams.put("memberId",openId);
        httpParams.put("liveHomeId",liveHomeId);
        httpParams.put("orgId",org_id);

        //判断时候能删除文件
        if (!"".equals(Attachment) && !TextUtils.isEmpty(Attachment)) {
            //删除最后的符号，去掉，只要数字
            Attachment=Attachment.substring(0, Attachment.lastIndexOf(","));
            // Attachment is reassigned to the trimmed list: "3,8," becomes "3,8".
            postRequest.params("attaIds",Attachment);
        }

        if (!TextUtils.isEmpty(orgAttaIds)){
            postRequest.params("orgAttaIds",orgAttaIds.substring(0, orgAttaIds.lastIndexOf(",")));
        }
        // removeIds follows the same trailing-comma rule, so a value with no comma throws.
        if (!"".equals(removeId) && !TextUtils.isEmpty(removeId)) {
            //删除最后的符号，去掉，只要数字
            postRequest.params("removeIds", (removeId.substring(0, removeId.lastIndexOf(","))));
        }

        // hwId and liveHomeId are added to the request only when positive. Note that liveHomeId is
        // also always put in httpParams above.
        if (hwId > 0) {
            postRequest.params("hwId", hwId);
        }
        if (liveHomeId > 0) {
            postRequest.params("liveHomeId",liveHomeId);
        }
        if (listFiles != null && listFiles.size() > 0) {
            postRequest.isMultipart(true).addFileParams("files", listFiles);
        }
        // The id is only sent when positive; with 0 or below the server receives no id.
        if (id > 0) {
            httpParams.put("id", id);
        }

        if (!TextUtils.isEmpty(courseSyllabuses)) {
            httpParams.put("courseSyllabuses", courseSyllabuses);
        }

        if (!TextUtils.isEmpty(courseContents)) {
            httpParams.put("courseContents", courseContents);
        }

        if (!TextUtils.isEmpty(description)) {
            httpParams.put("memo", description);
        }

        postRequest.params(httpParams)
                .execute(stringHeaderCallback);
    }

    /**
     * orgLesson is sent as one prebuilt string; its format is set by the caller.
     */
    public static void addLessonTime(String orgLesson,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgLesson",orgLesson);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_LESSONS)).params(httpParams)).execute(stringHeaderCallback);
    }


    /**
     * Paged course search for a class. Filters are optional: outlineId only when positive,
     * openTime and searchText only when non-empty.
     */
    public static void searchLesson(int org_id,int classId,int outLineID,String openTime,String course,int pageNum,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId",org_id);
        httpParams.put("classId",classId);
        if (outLineID > 0) {
            httpParams.put("outlineId",outLineID);
        }
        if (!TextUtils.isEmpty(openTime)) {
            httpParams.put("openTime",openTime);
        }
        if (!TextUtils.isEmpty(course)) {
            httpParams.put("searchText", course);

        }
        // The page size comes from AppConst.PAGE_COUNT_NUM, and pageNum picks the page.
        httpParams.put("count", AppConst.PAGE_COUNT_NUM.intValue());
        httpParams.put("pageNum",pageNum);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_COURSE_LIST_FORTEM)).params(httpParams)).execute(stringHeaderCallback);
    }


    /**
     * Removes one class course by its id.
     */
    public static void removeOrgCourse(int orgCourseId,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",orgCourseId);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVE_ORG_CLASS_COURSE)).params(httpParams)).execute(stringHeaderCallback);
    }


    /**
     * Swaps or reorders two courses. Only ids[0] and ids[1] are used, joined by a comma, so {7, 9}
     * sends "7,9". The array needs at least two entries. Member.getId() is unboxed with intValue,
     * so a null id throws.
     */
    public static void  changeOrgClassCourseOrder(int[] ids,Member member,StringHeaderCallback stringHeaderCallback){
        String idString = ids[0]+","+ids[1];
        HttpParams httpParams = new HttpParams();
        httpParams.put("ids",idString);
        httpParams.put("memberId",member.getId().intValue());
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHANGE_ORG_CLASS_COURSE_ORDER)).params(httpParams)).execute(stringHeaderCallback);

    }

    /**
     * Shares a homework with a class on behalf of the member, whose id is unboxed as above.
     */
    public static void  shareHomework(Member member,int homeWorkId,int classId,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("homeworkId",homeWorkId);
        httpParams.put("memberId",member.getId().intValue());
        httpParams.put("classId",classId);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.SHARE_HOME_WORK)).params(httpParams)).execute(stringHeaderCallback);

    }
    /**
     * Lighter edit than getModifyCourse: it sends only the class, lesson slot and openTime on
     * MODIFY_ORG_CLASS_COURSE, for rescheduling a course.
     */
    public static void  modifyClassCourse(int reviseId,Member member,int classId,String openTime,int lessonId,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",reviseId);
        httpParams.put("memberId",member.getId().intValue());
        httpParams.put("classId",classId);
        httpParams.put("lessonId",lessonId);
        httpParams.put("openTime",openTime);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_CLASS_COURSE)).params(httpParams)).execute(stringHeaderCallback);

    }

    /**
     * Fetches every class of the organisation; orgId is the only parameter.
     */
    public static void getOrgAllClass(int currentOrgId,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", currentOrgId);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDCLASSLIST)).params(httpParams)).execute(stringHeaderCallback);
    }

    /**
     * Like getOutLine, it sends only orgId, but to the FIND_USE_ORG_SCHOOL_YEAR endpoint.
     */
    public static void getSchoolYear(int currentOrgId,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", currentOrgId	);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_USE_ORG_SCHOOL_YEAR)).params(httpParams)).execute(stringHeaderCallback);
    }

    /**
     * Lists the course projects under one course outline of the organisation.
     */
    public static void getProjectId(int currentOrgId,int courseOutLineId,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("orgId", currentOrgId);
        httpParams.put("courseOutlineId", courseOutLineId);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_COURSE_PROJECT_LIST)).params(httpParams)).execute(stringHeaderCallback);
    }

    /**
     * The project id goes out as "id". teacherIds is forwarded unchanged, so the caller must build
     * the list in the form the server expects.
     */
    public static void addTeacherToProject(int projectId ,int currentOrgId,String teacherIds ,StringHeaderCallback stringHeaderCallback){
        HttpParams httpParams = new HttpParams();
        httpParams.put("id",projectId );
        httpParams.put("orgId",currentOrgId );
        httpParams.put("teacherIds", teacherIds);
        ((PostRequest) OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_ORG_COURSE_OUTLINE)).params(httpParams)).execute(stringHeaderCallback);
    }



}
