/*
 * Builds and sends the school module's HTTP requests: each method fills an OkGo HttpParams object
 * with ids taken from the passed Member or arguments, posts it to the endpoint that
 * NetworkUrlSwitcher resolves for an HttpServerURI constant, and hands the asynchronous String
 * response to the caller's callback. The class keeps no state, so calls need no set order, though
 * some methods are static and others need an instance. Endpoints that use FIRST_CACHE_THEN_REQUEST
 * can deliver a cached body before the network result. quickPublishHomework is the one method that
 * reads the response itself, turning it into a dialog and an activity launch.
 */
package cn.zenmedor.ipad.okgo.school;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.homework.TeaPicHomeWorkStateActivity;
import cn.zenmedor.ipad.activity.school.homework.TeaPushHomeWorkActivity;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.homework.HomeworkHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.OrgLeave;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.HttpSee;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

/**
 * Stateless wrapper around the school endpoints. Every method returns as soon as the request is
 * queued, and results arrive only through the callback. A null Member throws NullPointerException
 * on its first getter call, before any request is made.
 */
public class SchoolHelper {

    /**
     * 访问校园首页图片
     *
     * @param memberId 用户的ID
     * @param callback 请求回调
     */
    public static void getSchoolHomePic(int memberId, final StringCallback callback) {
        // A negative id ends the call silently, so no request is sent and the callback never
        // fires; callers waiting on it for a loading state must handle that. An id of zero still
        // goes out.
        if (memberId < 0) {
            return;
        }
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SCHOOL_HOME_PAGE))
                .params(params)
                .execute(callback);
    }

    public static void getSchoolMsg(int orgId, final StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        // FIRST_CACHE_THEN_REQUEST lets OkGo hand back a stored copy of the last response before
        // the network reply arrives, so the school index can show at once and then refresh.
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SCHOOLINDEX))
                .params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(callback);
    }

    /**
     * The orgId argument is not put in the request; the org sent is always member.getOrgId().
     * Paging is fixed at page 1 with 20 rows, so this only ever fetches the first 20 rates.
     */
    public static void getClassProportionData(int orgId, int classId, Member member, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("memberId", member.getId());
        params.put("orgId", member.getOrgId());
        params.put("pageNum", 1);
        params.put("count", 20);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ATTENDANCE_RATELIST))
                .params(params)
                .execute(callback);
    }


/**
 * Instance method, so callers need a SchoolHelper object; it sends the student's member id
 * together with the homework id.
 */
public void getStuHomeworkDetail(Member member, int homeworkId, StringHeaderCallback callback) {
    HttpParams params = new HttpParams();
    params.put("homeworkId", homeworkId);
    params.put("memberId", member.getId());
    OkGo
            .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDHOMEWORKLIST))
            .params(params)
            .execute(callback);
}

    public void getHomeworkByMember(Member member, int homeworkId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("homeworkId", homeworkId);
        params.put("memberId", member.getId());
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_HOMEWORK_BY_MEMBER))
                .params(params)
                .execute(callback);
    }

    /**
     * Looks one homework up by its own id, with classId sent alongside it.
     */
    public void getHomeWorkById(int id, int classId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("classId", classId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDHOMEWORK))
                .params(params)
                .execute(callback);
    }

    /**
     * pageNum is passed through unchanged and the page size is fixed at 20, so page 2 asks for
     * rows 21 to 40.
     */
    public static void getLeaveListData(Member member, int pageNum, int classId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("memberId", member.getId());
        params.put("orgId", member.getOrgId());
        params.put("pageNum", pageNum);
        params.put("count", 20);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_LEAVE_LIST))
                .params(params)
                .execute(callback);
    }

    public static void deleteApplyLeave(OrgLeave orgLeave, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // Only the leave record's id is sent; the server works out which leave to delete from that
        // alone.
        params.put("id", orgLeave.getId());
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DELETE_APPLY_LEAVE))
                .params(params)
                .execute(callback);
    }

    /**
     * 通过或拒绝请假
     *
     * @param member          需要操作的用户
     * @param state           是否同意请假
     */
    public static void replayLeave(OrgLeave orgLeave, Member member, int state, String replyContent, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", orgLeave.getId());
        params.put("state", state);
        // replyTime is the device clock in epoch milliseconds at the moment of the call, not a
        // time the server chooses.
        params.put("replyTime", System.currentTimeMillis());
        params.put("replyMemberId", member.getId());
        params.put("replyContent", replyContent);
        // Posts to the same MODIFY_LEAVE endpoint as updateLeave; the two are told apart only by
        // the fields sent, here state and reply data.
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_LEAVE))
                .params(params)
                .execute(callback);
    }

    /**
     * 修改请假申请
     */
    public static void updateLeave(Member member, OrgLeave orgLeave, String reason, long beginTime, String dateStr, long endTime, String dateStr2, StringHeaderCallback callback) {
        // Field mapping is positional rather than by name. dateStr is sent as applyName and
        // dateStr2 as dayCount, and beginTime and endTime are sent as the raw longs they were
        // given.
        HttpParams params = new HttpParams();
        params.put("id", orgLeave.getId());
        params.put("memberId", member.getId());
        params.put("applyName", dateStr);
        params.put("reason", reason);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("dayCount", dateStr2);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_LEAVE))
                .params(params)
                .execute(callback);
    }


    /**
     * Builds a new leave application for the member's own class; classId comes from the Member,
     * not from an argument.
     */
    public static void submitApplyLeave(Member member, long beginTime, long endTime, String applyName, String dayCount, String reason, int type, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("classId", member.getClassId());
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("applyName", applyName);
        params.put("dayCount", dayCount);
        params.put("reason", reason);
        params.put("type", type);
        // Logs the target URL with the fields appended as a query string so the request can be
        // replayed by hand. type is not in the logged string, and values are joined without URL
        // encoding, so the logged text is not the exact body that is sent.
        LogUtil.e("ADD_APPLY_LEAVE", "url:" + NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_APPLY_LEAVE) + "?memberId=" + member.getId() + "&classId=" + member.getClassId() + "&beginTime=" + beginTime + "&endTime=" + endTime + "&applyName=" + applyName + "&dayCount=" + dayCount + "&reason=" + reason);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_APPLY_LEAVE))
                .params(params)
                .execute(callback);
    }

    /**
     * 开始点名
     */
    public static void startPunchCardOnNet(Member member, int punchCardType, StringHeaderCallback callback) {
        // The value passed as punchCardType is sent under the classId key, alongside the member's
        // id and org.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("classId", punchCardType);
        params.put("orgId", member.getOrgId());
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_CHECK_ATTENDANCE))
                .params(params)
                .execute(callback);
    }
    /**
     * 结束点名
     */
    public static void endPunchCardOnNet(Member member, int punchCardId, StringHeaderCallback callback) {
        // Ends one attendance session by its id, sent as checkAttenId.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("checkAttenId", punchCardId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.END_CHECK_ATTENDANCE))
                .params(params)
                .execute(callback);
    }

    /**
     * The state argument is sent under checkAttenId, so the server reads it as an
     * attendance-session id.
     */
    public static void getStudentPunchCardList(Member member, int state, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("checkAttenId", state);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_PUNCH_CARDLIST))
                .params(params)
                .execute(callback);
    }

    /**
     * Same two fields as endPunchCardOnNet and studentPunchCard, but posted to the detail
     * endpoint.
     */
    public void getPunchCardDetailData(Member member, int punchCardId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("checkAttenId", punchCardId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.PUNCH_CARD_DETAIL))
                .params(params)
                .execute(callback);
    }

    /**
     * 查询邀请码
     *
     * @param member   用户
     * @param classId  机构的ID
     * @param catergey 邀请类型
     * @param num      邀请需要的人数
     * @param callback 请求回调
     */
    public static void getInvitat(Member member, int classId, int catergey, int num, StringHeaderCallback callback) {
        // classId is sent as orgId, matching the javadoc that calls it the organisation's id;
        // catergey and num go out unchanged as type and num.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("orgId", classId);
        params.put("type", catergey);
        params.put("num", num);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SETINVITECODE))
                .params(params)
                .execute(callback);
    }

    /**
     * 邀请用户加入机构
     *
     * @param member   用户
     * @param param    被邀请的用户名
     * @param callback 请求回调
     */
    public static void getJoinInvitat(Member member, String param, StringHeaderCallback callback) {
        // Invites by user name into the inviting member's own org; param is sent as given, with no
        // trimming or empty check.
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("userName", param);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.INVITEMEMBER))
                .params(params)
                .execute(callback);
    }

    /**
     * 通过邀请码加入班级
     *
     * @param member   用户
     * @param param    邀请码
     * @param callback 请求回调
     */
    public static void getJoinClass(Member member, String param, StringHeaderCallback callback) {
        // Joins a class by invite code; the code string is sent unchanged.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("code", param);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.JOINORWITHINVITE))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取点名表
     *
     * @param member   用户
     * @param callback 请求回调
     */
    public static void findCheckAttendenceList(Member member, StringHeaderCallback callback) {
        // Sends the member's id, classId and orgId all taken from the Member, so the list follows
        // whichever class is stored on it.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("classId", member.getClassId());
        params.put("orgId", member.getOrgId());
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CHECK_ATTENDANCELIST))
                .params(params)
                .execute(callback);
    }

    /**
     * 学生点名
     *
     * @param member   用户
     * @param attId    这个班级的点名表的ID
     * @param callback 请求回调
     */
    public static void studentPunchCard(Member member, int attId, StringHeaderCallback callback) {
        // Records a punch card for this member against the attendance table attId.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("checkAttenId", attId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_PUNCH_CARD))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取用户在班级的点名列表
     *
     * @param stu      用户
     * @param classId  班级
     * @param callback 请求回调
     */
    public static void findMemberCheckAttenList(Member stu, int classId, StringHeaderCallback callback) {
        // Uses the passed classId rather than stu.getClassId(), so a teacher can query a student's
        // record in any class.
        HttpParams params = new HttpParams();
        params.put("memberId", stu.getId());
        params.put("classId", classId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MEMEBER_CHECKATTENLIST))
                .params(params)
                .execute(callback);

    }

    /**
     * 获得校园首页的左边的GridView数据
     *
     * @param member   学生或者是老师的用户
     * @param callback 请求回调
     */
    public static void getLeftMenu(Member member, final StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to the stored menu only
        // when the request fails, so the grid can still fill when offline.
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SCHOOL_FRAGMENT_MENU))
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .params(params)
                .execute(callback);
    }

    /**
     * Same endpoint and fields as findCheckAttendenceList, but adds FIRST_CACHE_THEN_REQUEST so a
     * cached list can be delivered before the fresh one.
     */
    public void getCallTheRollList(Member member, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("classId", member.getClassId());
        params.put("orgId", member.getOrgId());
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CHECK_ATTENDANCELIST))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * Takes a plain StringCallback, not a StringHeaderCallback like most methods here; groupId is
     * sent as a string.
     */
    public void findClassByGroupId(String groupId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("groupId", groupId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_BY_GROUP_ID))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * Asks HomeworkHelper for a quick-publish result, then shows it in a confirm dialog. The
     * context must be able to show a dialog and start activities, because both happen inside the
     * callback.
     */
    public void quickPublishHomework(final Context context, Member member, final int orgId) {
        HomeworkHelper.getQuickPublishHomeWork(member, orgId, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed once here. The anonymous click listener below reads this same
                // object, which is why it has to stay effectively final.
                JSONObject jsonObject = JSONObject.parseObject(response.body());
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("发布作业");
                // The dialog message is the server's message field, shown whether or not the
                // result counts as a success.
                builder.setMessage(jsonObject.getString("message"));
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result field is checked only when the user presses OK. Cancel
                        // dismisses the dialog with no further action, and a failed result just
                        // shows the message again as a toast.
                        if (HttpSee.isSuccess(jsonObject.getString("result"))) {
                            try {
                                // A homework key wins over a class key. If homework is present,
                                // its state screen opens with workId and classId; if only class is
                                // present, the publish screen opens in quick mode. With neither
                                // key, OK does nothing.
                                if (jsonObject.containsKey("homework")) {
                                    JSONObject homework = jsonObject.getJSONObject("homework");
                                    // getIntValue returns 0 for a missing key, so an incomplete
                                    // homework object still opens the screen, with a zero id.
                                    int workId = homework.getIntValue("homeworkId");
                                    int classId = homework.getIntValue("classId");
                                    Intent intent = new Intent();

                                    intent.putExtra("workId", workId);
                                    intent.putExtra("classId", classId);
                                    intent.setClass(context, TeaPicHomeWorkStateActivity.class);
                                    context.startActivity(intent);
                                } else if (jsonObject.containsKey("class")) {
                                    // The class object is re-serialised and parsed into OrgClasses
                                    // so it can travel as an Intent extra.
                                    OrgClasses orgClasses = JSON.parseObject(jsonObject.getJSONObject("class").toJSONString(), OrgClasses.class);
                                    Intent intent = new Intent();
                                    intent.setClass(context, TeaPushHomeWorkActivity.class);
                                    intent.putExtra("orgClasses", orgClasses);
                                    intent.putExtra("quick", true);
                                    context.startActivity(intent);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            ToastUtil.showToast(context, jsonObject.getString("message"));
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, null);
                builder.show();
            }

            @Override
            public void onError(Response<String> response) {
                // Errors are left to the base callback; no dialog is shown.
                super.onError(response);
            }
        });

    }

    /**
     * 管理班图片上传
     *
     * @param member    用户信息
     * @param classesId 上传类型
     * @param attaIds   已有附件的ids，为空时上传files
     * @param bodys     标签ids
     */
    public void uploadOrgPictureWork(Member member, int classesId, String attaIds, String bodys, List<File> files, StringHeaderCallback callback) {
        // orgId and memberId come from the Member, and the upload type is the classesId argument.
        // tagIds is sent even when it is null or empty.
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());
        params.put("memberId", member.getId());
        params.put("type", classesId);
        params.put("tagIds", bodys);
        // Existing attachment ids and new files are exclusive. A non-empty attaIds sends only the
        // ids; otherwise the file list goes out under the files key.
        if (!TextUtils.isEmpty(attaIds)) {
            params.put("attaIds", attaIds);
        } else {
            params.putFileParams("files", files);
        }
        // This repeats the attaIds test so that only the file upload is forced to multipart; the
        // ids-only request goes out as a plain form post.
        if(!TextUtils.isEmpty(attaIds)){
            OkGo
                    .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_PICTURE))
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .params(params)
                    .execute(callback);
        }else{
            OkGo
                    .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_PICTURE))
                    .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                    .params(params)
                    .isMultipart(true)
                    .execute(callback);
        }
    }

    public void findIMGroupMsgGroupByDate(int orgId, String beginTime, String endTime, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        // Blank time bounds are left out entirely rather than sent empty, so the server sees no
        // limit on that side.
        if (!TextUtils.isEmpty(beginTime)) {
            params.put("beginTime", beginTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            params.put("endTime", endTime);
        }
        params.put("pageNum", pageNum);
        // Page size is fixed at 20 for grouped-by-date messages.
        params.put("count", 20);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_IM_GROUP_MSG_GROUP_BY_DATE))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * The caller builds the filter params and this method adds paging to that same object, so the
     * caller's HttpParams is changed by the call.
     */
    public void findIMGroupMsgList(HttpParams params, int pageNum, StringHeaderCallback callback) {
        // The true flag replaces any earlier pageNum and count, so one params object can be reused
        // page after page without values piling up.
        params.put("pageNum", pageNum, true);
        // This list pages by 25, unlike the 20 used by the other paged calls here.
        params.put("count", 25, true);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_IM_GROUP_MSG_LIST))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 查询消息首页查询的条件列表
     *
     * @param orgId    机构ID
     * @param callback 请求回调
     */
    public void findMessageSearchTerm(int orgId, StringHeaderCallback callback) {
        // Loads the filter options for the message home page for a single org; the response is
        // cached and then refreshed.
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_MESSAGE_SEARCH_TERM))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }


    /**
     * 修改学生的点名状态
     *
     * @param member   用户
     * @param second   点名状态
     * @param attId    这个班级的点名表的ID
     * @param callback 请求回调
     */
    public void setPunchCardSecond(Member member, int second, int attId, StringHeaderCallback callback) {
        // Updates one student's state in attendance table attId. The new state is sent as given,
        // with no range check here.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("checkAttenId", attId);
        params.put("state", second);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFY_PUNCH_CARD_SECOND))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 获得班级列表
     *
     * @param member   用户
     * @param classId  点名表的ID
     * @param callback 请求回调
     */
    public void findOrgClassListForRollCall(Member member, int classId, StringHeaderCallback callback) {
        // classId is sent under orgRollcallRecordId, so the number passed must be a roll-call
        // table id, as the javadoc says.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("orgRollcallRecordId", classId);  //点名表的id
        params.put("orgId", member.getOrgId());
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS_LIST_FOR_ROLL_CALL))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 获得班级一个学生一堂点名信息
     *
     * @param stu                 用户
     * @param ClassId             班级的ID
     * @param orgRollcallRecordId 点名表的编号
     * @param pageNum             页数
     * @param callback            网络回调
     */
    public void findCheckAttendanceThird(Member stu, int ClassId, int orgRollcallRecordId, int pageNum, StringHeaderCallback callback) {
        // Passed ids are sent as-is, while orgId comes from the student's Member; page size
        // follows AppConst.PAGE_COUNT_NUM rather than a literal.
        HttpParams params = new HttpParams();
        params.put("memberId", stu.getId());
        params.put("orgRollcallRecordId", orgRollcallRecordId);  //点名表的id
        params.put("classId", ClassId);
        params.put("orgId", stu.getOrgId());
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CHECK_ATTENDANCE_THIRD))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

    /**
     * 结束全部点名
     *
     * @param orgRollcallRecordId 点名表的编号
     * @param callback            网络回调
     */
    public void endOrgRollcallRecord(int orgRollcallRecordId, StringHeaderCallback callback) {
        // Closes a whole roll-call table at once, not a single class session like
        // endPunchCardOnNet.
        HttpParams params = new HttpParams();
        params.put("orgRollcallRecordId", orgRollcallRecordId);  //点名表的id
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.END_ORG_ROLL_CALL_RECORD))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }


    /**
     * 获得班级一个学生一堂点名信息对应的orgClass的信息
     *
     * @param id       班级的ID
     * @param callback 回调
     */
    public void findOrgClassById(int id, StringHeaderCallback callback) {
        // The id is sent under classId, so it must be a class id.
        HttpParams params = new HttpParams();
        params.put("classId", id);
        OkGo
                .<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_ORG_CLASS))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .params(params)
                .execute(callback);
    }

}
