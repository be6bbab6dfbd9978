/*
 * Static helpers that send the app's homework requests to the server: each method builds a fresh
 * OkGo HttpParams, fills it from its arguments, and posts it to an endpoint resolved through
 * NetworkUrlSwitcher.getUrl. No state is shared between calls, so they can be made in any order.
 * The result reaches the caller only through the callback passed in, since execute returns at
 * once. Paged requests send pageNum plus the fixed page size AppConst.PAGE_COUNT_NUM as count, so
 * callers only advance pageNum. Methods taking a Member read its id, orgId or roleId directly and
 * so need a non-null member.
 */
package cn.zenmedor.ipad.okgo.homework;

import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

import java.io.File;

/**
 * Has no fields and every method is static and returns void, so there is nothing to construct or
 * reset between requests.
 */
public class HomeworkHelper {

    /**
     * 获取作业列表
     *
     * @param classId    班级id
     * @param delivery:  作业做状态3查询批改/1，查询未批改   2    查询逾期
     * @param pageNum
     * @param callback
     */
    public static void getHomeworkList(Member member, boolean isClassHomework, int classId, int delivery, int pageNum, StringHeaderCallback callback) {
        // For class homework only classId and paging are sent. Otherwise classId and delivery are
        // sent only when not -1, so -1 means no filter. Example: a role-1 member with classId -1
        // and delivery 3 sends delivery=3, teacherId=member id, pageNum and count.
        HttpParams params = new HttpParams();
        if (isClassHomework) {
            params.put("classId", classId);
        } else {
            if (classId != -1) {
                params.put("classId", classId);
            }
            // Role 2 is filtered by studentId and role 1 by teacherId; any other role, or none,
            // gets neither filter.
            if (member.getRoleId() != null && member.getRoleId().equals(2)) {
                params.put("studentId", member.getId());
            }


            if (delivery != -1) {
                params.put("delivery", delivery);
            }
            if (member.getRoleId() != null && member.getRoleId().equals(1)) {
                params.put("teacherId", member.getId());
            }

        }


        // Paging is added after either branch, so both kinds of list are paged the same way.
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDHOMEWORKLIST)).params(params).execute(callback);

    }

    /**
     * Builds the same parameters as getHomeworkList, paging included, and differs only in posting
     * to FIND_HOMEWORK_LIST_NUM. The list and its count stay consistent only while both methods
     * apply the same filters.
     */
    public static void getHomeworkListNum(Member member, boolean isClassHomework, int classId, int delivery, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        if (isClassHomework) {
            params.put("classId", classId);
        } else {
            if (classId != -1) {
                params.put("classId", classId);
            }
            // Same role rule as the list request: roleId 2 adds studentId, roleId 1 adds
            // teacherId, and a null roleId adds neither.
            if (member.getRoleId() != null && member.getRoleId().equals(2)) {
                params.put("studentId", member.getId());
            }


            if (delivery != -1) {
                params.put("delivery", delivery);
            }
            if (member.getRoleId() != null && member.getRoleId().equals(1)) {
                params.put("teacherId", member.getId());
            }

        }


        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_HOMEWORK_LIST_NUM)).params(params).execute(callback);
    }

    /**
     * 根據id 獲取作業狀態
     *
     * @param id
     * @param callback
     */
    public static void getHomeworkState(int id, int classId, StringCallback callback) {
        // Sends the homework id under key id together with classId, with no paging.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("classId", classId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDHOMEWORK)).params(params).execute(callback);
    }

    /**
     * 根據狀態和id查詢作業學生學生列表
     *
     * @param homeworkid
     * @param state      0 查全部 1 未完成 2逾期 3批改 4未批改
     * @param pageNum
     * @param callback
     */
    public static void getHomeworkStuState(int homeworkid, int state, int classId, int pageNum, StringCallback callback) {
        // state is passed through unchecked, so any value outside those listed in the doc comment
        // reaches the server as is.
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkid);
        params.put("classId", classId);
        params.put("state", state);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDHOMEWORKSTUDENTLIST)).params(params).execute(callback);
    }

    /**
     * 根据学生作业id获取单个学生作业的批改状态
     *
     * @param homeworkId 学生作业id
     * @param callback
     */
    public static void getSingleWorkByTea(int homeworkId, StringCallback callback) {
        // The student homework id goes out under the key id, not homeworkId.
        HttpParams params = new HttpParams();
        params.put("id", homeworkId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDSTUDENTHOMEWORK)).params(params).execute(callback);
    }


    /**
     * 老师快捷批改班级列表
     *
     * @param member
     * @param homeworkId
     * @param stuHomeworkId
     * @param pageNum
     * @param callback
     */

    @Deprecated
    public static void getClassReply(Member member, int homeworkId, int stuHomeworkId, int pageNum, StringHeaderCallback callback) {
        // Sends the member id, both the homework and student homework ids, and paging.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("stuHomeworkId", stuHomeworkId);// 学生作业id
        params.put("homeworkId", homeworkId);//作业id
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_REPLY)).params(params).execute(callback);

    }

    /**
     * 老师快捷批改班级学生作业详情
     *
     * @param member
     * @param stuHomeworkId
     * @param callback
     */

    public static void getStuWorkDetail(Member member, int homeworkId, int stuHomeworkId, int mark, int pageNum, StringCallback callback) {
        // The student homework id goes under key id while homeworkId carries the parent homework,
        // and mark selects which subset is paged.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("id", stuHomeworkId);
        params.put("homeworkId", homeworkId);
        params.put("mark", mark);// mark 分页  -1 全部  1完成  2，逾期   3批改
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.STU_HOME_WORK_DETAIL)).params(params).execute(callback);
    }

    /**
     * 图片作业批改
     *
     * @param homeWorkId
     * @param pageNum
     */

    public static void getPicHomeWork(int homeWorkId, int classId, int pageNum, StringHeaderCallback callback) {
        // Paged request keyed by homework and class.
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeWorkId);
        params.put("classId", classId);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.PIC_HOME_WROK_OVER)).params(params).execute(callback);
    }

    /**
     * Posts to the same PIC_HOME_WROK_OVER endpoint as getPicHomeWork, but sends memberId in place
     * of the paging fields.
     */
    public static void getStuState(int homeworkId, int classId, Member member, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("classId", classId);
        params.put("memberId", member.getId());
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.PIC_HOME_WROK_OVER)).params(params).execute(callback);
    }

    /**
     * Takes both ids, so the server gets the student homework and the homework it belongs to.
     */
    public static void getStuPicHomeWork(int stuHomeworkId, int homeworkId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("stuHomeworkId", stuHomeworkId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.STU_PIC_WORK)).params(params).execute(callback);
    }


    /**
     * 老师一键点评
     *
     * @param homeworkId
     * @param classId
     * @param callback
     */
    public static void getOneReview(int homeworkId, int classId, StringHeaderCallback callback) {
        // Review for a whole class; getStuOneReview uses the same endpoint with stuHomeworkId
        // added.
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("classId", classId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ONE_KEY_REVIEW)).params(params).execute(callback);
    }

    /**
     * Differs from getOneReview only by the extra stuHomeworkId parameter.
     */
    public static void getStuOneReview(int homeworkId, int stuhomeworkId, int classId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("stuHomeworkId", stuhomeworkId);
        params.put("classId", classId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ONE_KEY_REVIEW)).params(params).execute(callback);
    }

    /**
     * Takes the member id as a plain int rather than a Member.
     */
    public static void getAskHomeWork(int homeworkId, int stuHomeworkId, int memberId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("stuHomeworkId", stuHomeworkId);
        params.put("memberId", memberId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ASK_HOME_WORK_INFO)).params(params).execute(callback);
    }

    /**
     * Both the text and the voice are optional, and TextUtils.isEmpty treats null the same as an
     * empty string. Example: a null comment, a set voicePath and duration 12 send stuHomeworkId,
     * memberId, voiceFile and duration=12.
     */
    public static void getSendAsk(int stuHomeworkId, int memberId, String comment, String voicePath, int duration, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("stuHomeworkId", stuHomeworkId);
        params.put("memberId", memberId);
        if (!TextUtils.isEmpty(comment)) {
            params.put("comment", comment);
        }
        // duration is sent only with a voice file. Putting a File into HttpParams makes OkGo send
        // it as an upload. The path is not checked for existence here.
        if (!TextUtils.isEmpty(voicePath)) {
            File file = new File(voicePath);
            params.put("voiceFile", file);
            params.put("duration", duration);
        }
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.ASK_HOME_WROK)).params(params).execute(callback);

    }

    /**
     * Needs only the student homework id.
     */
    public static void getHomeworkComment(int stuHomeworkId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("stuHomeworkId", stuHomeworkId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOME_WORK_COMMENT)).params(params).execute(callback);

    }


    /**
     * 作业分享
     *
     * @param id
     * @param classIds
     * @param url
     * @param callback
     */
    public static void getHomeworkShare(int id, String classIds, String url, StringHeaderCallback callback) {
        // This overload sends the id, the class ids string and the url as given, with the default
        // cache mode.
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("classIds", classIds);
        params.put("url", url);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.HOME_WORK_SHARE)).params(params).execute(callback);
    }


    /**
     * 作业分享
     *
     * @param callback
     */
    public static void getHomeworkShare(Member member,
                                        String classIds, int url,
                                        int content,
                                        int contentType,
                                        Integer organizeId,
                                        String organizeAvatar,
                                        StringHeaderCallback callback) {
        // The caller supplies content and ids, while sendType 2, shareType 6 and the title are
        // fixed here. contentType is sent twice, under contentType and thumb, and organizeId goes
        // out under orgThumb. member must be non-null, because getOrgId is read before the check
        // below.
        HttpParams params = new HttpParams();
        params.put("contentType", contentType);
        params.put("orgId", member.getOrgId());
        params.put("classIds", classIds);
        params.put("sendType", 2);
        params.put("shareType", 6);
        params.put("sendId", member.getId());
        params.put("title", "优秀作业");
        params.put("content", content);
        params.put("url", url);
        params.put("orgThumb", organizeId);
        params.put("coverUrl", organizeAvatar);
        params.put("thumb", contentType);
        if (member != null) {
            // A null or empty true name is sent as the fixed placeholder name. The avatar key is
            // omitted entirely when there is no head picture.
            params.put("zenmedorName",
                    member.getTrueName() != null && !TextUtils.isEmpty(member.getTrueName()) ?
                            member.getTrueName() : "无名氏");
            if (!TextUtils.isEmpty(member.getHeadPic())) {
                params.put("zenmedorAvatar", member.getHeadPic());
            }
        }
        // This cache mode makes OkGo answer only from the network, so the callback receives one
        // result for one call.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MSGGROUP)).params(params).cacheMode(CacheMode
                .NO_CACHE).execute(callback);
    }

    /**
     * 老师首页快捷点评
     *
     * @param member
     * @param callback
     */
    public static void getQuickPoint(Member member, StringHeaderCallback callback) {
        // Identifies the teacher by organization and member id only.
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.QUICK_POINTS)).params(params).execute(callback);
    }

    /**
     * Same identity fields as getQuickPoint, plus the target classId.
     */
    public static void getQuickPublishHomeWork(Member member, int classId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        params.put("classId", classId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.QUICK_PUBLISH)).params(params).execute(callback);
    }

    /**
     * The caller's memberId is sent under the key teacherId.
     */
    public static void removeHomework(int homeworkId, int memberId, int classId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", homeworkId);
        params.put("teacherId", memberId);
        params.put("classId", classId);

        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVEHOMEWORK)).params(params).execute(callback);
    }

    /**
     * Removes one point by its id, with no member or class context.
     */
    public static void removeTeaPoint(int pointId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", pointId);
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.TEA_REMOVE_POINT)).params(params).execute(callback);
    }

    /**
     * Sends member and organization ids to fetch the class list used for homework.
     */
    public static void getStuClassesNum(Member member, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("orgId", member.getOrgId());
        OkGo.post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS_LIST_FOR_HOMEWORK)).params(params).execute(callback);
    }

}
