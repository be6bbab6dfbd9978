/*
 * Builds organization-management requests: member lists, class listing, creation, editing and
 * closing, moving students between classes, removing, resetting or disabling members, marking a
 * teacher, and fetching a class group. Every method creates a fresh HttpParams, posts it through
 * OkGo to an address from NetworkUrlSwitcher.getUrl, and returns before the reply reaches the
 * caller's callback. getOrgClasses(callback), setTeacherClasses and addOrgTeacherExcellent read
 * identity from MemberInfo.getInstance() at call time, so that singleton must already hold the
 * member's orgId and id. No state is kept between calls.
 */
package cn.zenmedor.ipad.okgo.org;

import android.text.TextUtils;

import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.pojo.org.Student;
import cn.zenmedor.ipad.pojo.org.Teacher;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class OrgHelper {

    /**
     * Lists organization members for the given roleId, one page of AppConst.PAGE_COUNT_NUM at a
     * time. getOrgAllStu posts to the same FOUNDORGANIZATIONMEMBER address with roleId fixed to 2.
     */
    public static void getOrgTea(int orgId, int roleId, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId, new boolean[0]);
        params.put("roleId", roleId, new boolean[0]);
        params.put("pageNum", pageNum,new boolean[0]);
        params.put("count", AppConst.PAGE_COUNT_NUM.intValue(),new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FOUNDORGANIZATIONMEMBER)).params(params);
        postCode.execute(callback);
    }

    /**
     * Takes a plain StringCallback, while the overload below takes a StringHeaderCallback and
     * reads orgId from MemberInfo instead of an argument.
     */
    public static void getOrgClasses(int orgId, int dataType, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId, new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDCLASSLIST)).params(params);
        postCode.execute(callback);

    }

    public static void getOrgClasses(StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId(), new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDCLASSLIST)).params(params);
        postCode.execute(callback);
    }

    /**
     * Sends the MemberInfo member's id as teacherId and the classes as a comma-separated id
     * string, skipping entries whose id is null. For ids 3, null, 5 the loop writes "3,", skips
     * the null, then appends 5, giving classIds=3,5.
     */
    public static void setTeacherClasses(List<OrgClasses> orgClasses, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("teacherId", MemberInfo.getInstance().getId(), new boolean[0]);
        StringBuilder sb = new StringBuilder();
        if (orgClasses != null && orgClasses.size() > 0) {
            for (int i = 0; i < orgClasses.size(); i++) {
                OrgClasses oc = orgClasses.get(i);
                if (oc.getId() != null) {
                    sb.append(oc.getId());
                    if (i != orgClasses.size() - 1) {
                        sb.append(",");
                    }
                }
            }
        }
        // TextUtils.isEmpty accepts the StringBuilder as a CharSequence, so a null or empty list,
        // or one whose ids are all null, leaves classIds out entirely.
        if (!TextUtils.isEmpty(sb)) {
            params.put("classIds", sb.toString(),new boolean[0]);
        }
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SET_TEACHER_CLASSES)).params(params);
        postCode.execute(callback);
    }

    /**
     * classType is sent under the key state. classDesc is sent only when non-empty, and
     * createMemberId only when it is not -1, so -1 means no creator.
     */
    public static void getOrgCreateClasses(String className, int classType, int teacherId, String classDesc, int orgId, String teacherIds, int createMemberId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("className", className, new boolean[0]);
        params.put("state", classType, new boolean[0]);
        params.put("teacherId", teacherId, new boolean[0]);
        params.put("teacherIds", teacherIds, new boolean[0]);
        if (!TextUtils.isEmpty(classDesc)) {
            params.put("classDesc", classDesc, new boolean[0]);
        }
        params.put("orgId", orgId, new boolean[0]);
        if (createMemberId != -1) {
            params.put("createMemberId", createMemberId, new boolean[0]);
        }
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADDCLASS)).params(params);
        postCode.execute(callback);
    }

    /**
     * Unlike the create call, every field is sent, including classDesc, and classId names the
     * class to change. getOverClass reuses this MODIFYCLASS address with only orgId, classId and
     * state.
     */
    public static void getOrgModifyClasses(String className, int classId, int classType, int teacherId, String classDesc, int orgId, String teacherIds, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("className", className, new boolean[0]);
        params.put("state", classType, new boolean[0]);
        params.put("teacherId", teacherId, new boolean[0]);
        params.put("teacherIds", teacherIds, new boolean[0]);
        params.put("classDesc", classDesc, new boolean[0]);
        params.put("orgId", orgId, new boolean[0]);
        params.put("classId", classId, new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFYCLASS)).params(params);
        postCode.execute(callback);
    }

    /**
     * roleId is fixed to 2 on the FOUNDORGANIZATIONMEMBER endpoint, which getOrgTea calls with a
     * role the caller chooses.
     */
    public static void getOrgAllStu(Member member, int state, int classId, int pageNum, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("roleId", 2, new boolean[0]);
        params.put("state", state, new boolean[0]);
        params.put("state", state, new boolean[0]);
        params.put("pageNum", pageNum,new boolean[0]);
        params.put("count", AppConst.PAGE_COUNT_NUM.intValue(),new boolean[0]);
        // A positive reallyorgId takes precedence over orgId. With reallyorgId 7 and orgId 4 the
        // request carries orgId=7, and with reallyorgId 0 it carries 4.
        if (member.getReallyorgId() > 0){
            params.put("orgId", member.getReallyorgId(), new boolean[0]);
        }else {
            params.put("orgId", member.getOrgId(),new boolean[0]);
        }
        // -1 means no class filter, so classId is left out.
        if (classId != -1) {
            params.put("classId",classId,new boolean[0]);
        }
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FOUNDORGANIZATIONMEMBER)).params(params);
        postCode.execute(callback);
    }

    /**
     * Sends action 3 to UPDATEORGANIZATIONMEMBER. getRemoveTea sends the same action as the string
     * "3", which HttpParams turns into the same text value as the int.
     */
    public static void getRemoveOrgStu(int orgId, int id, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId, new boolean[0]);
        params.put("memberId", id, new boolean[0]);
        params.put("action",  3, new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATEORGANIZATIONMEMBER)).params(params);
        postCode.execute(callback);
    }

    /**
     * newClassId is the target class, and the student's current class is chosen by the rule below.
     */
    public static void getChangeOrgClass(Student pupil, int newClassId, StringCallback callback) {
        HttpParams params = new HttpParams();
        // The current classId comes from the first entry of getRoom() when that list is non-null
        // and non-empty. Otherwise it comes from getClassId().
        if (pupil.getRoom() != null && pupil.getRoom().size() > 0) {
            params.put("classId", pupil.getRoom().get(0).getId(),new boolean[0]);
        } else {
            params.put("classId", pupil.getClassId(), new boolean[0]);
        }
        params.put("newClassId", newClassId, new boolean[0]);
        // memberId prefers getId() when it is positive, else getMemberId() when that is positive.
        // With getId() 0 and getMemberId() 12 it sends 12, and when both are 0 or less memberId is
        // left out.
        if (pupil.getId() > 0) {
            params.put("memberId", pupil.getId(), new boolean[0]);
        } else if (pupil.getMemberId() > 0) {
            params.put("memberId", pupil.getMemberId(),new boolean[0]);
        }
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFYMEMBERCLASS)).params(params);
        postCode.execute(callback);
    }

    /**
     * The acting member supplies orgId and the teacher supplies memberId. resetAccount and
     * disabledAccount build the same pair for their own addresses.
     */
    public static void getRemoveTea(Member member, Teacher teacher, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId(),new boolean[0]);
        params.put("memberId", teacher.getId(),new boolean[0]);
        params.put("action", "3",new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATEORGANIZATIONMEMBER)).params(params);
        postCode.execute(callback);
    }

    /**
     * stuIds is sent unchanged as memberIds, so the caller must build the id list string itself.
     */
    public static void getAddStuToClass(Member member, int classId, String stuIds, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId(),new boolean[0]);
        params.put("classId", classId,new boolean[0]);
        params.put("memberIds", stuIds, new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.STU_ADD_TO_CLASS)).params(params);
        postCode.execute(callback);
    }

    /**
     * Posts to MODIFYCLASS with state fixed at 3 and no name, teacher or description fields.
     */
    public static void getOverClass(Member member, int id, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId(),new boolean[0]);
        params.put("classId", id,new boolean[0]);
        params.put("state", 3,new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MODIFYCLASS)).params(params);
        postCode.execute(callback);
    }

    /**
     * The new orgId comes from the argument, while member supplies only memberId.
     */
    public static void getChangeOrgId(Member member, int orgId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId",orgId,new boolean[0]);
        params.put("memberId",member.getId(),new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHANGE_ORG_ID)).params(params);
        postCode.execute(callback);
    }

    public static void resetAccount(Member member, Teacher teacher, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId(),new boolean[0]);
        params.put("memberId", teacher.getId(), new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.RESET_MEMBERBY_ORG)).params(params);
        postCode.execute(callback);
    }

    public static void disabledAccount(Member member, Teacher teacher, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId(),new boolean[0]);
        params.put("memberId", teacher.getId(), new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DISABLED_ACCOUNT)).params(params);
        postCode.execute(callback);
    }

    /**
     * orgId is read from MemberInfo at call time rather than passed in.
     */
    public static void addOrgTeacherExcellent(int memberId,StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", MemberInfo.getInstance().getOrgId(),new boolean[0]);
        params.put("memberId", memberId,new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_ORG_TEACHER_EXCELLENT)).params(params);
        postCode.execute(callback);
    }

    /**
     * Only classId is sent to FIND_CLASS_IM_GROUP.
     */
    public static void classQrCode(int classId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("classId", classId,new boolean[0]);
        PostRequest postCode = OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_IM_GROUP)).params(params);
        postCode.execute(callback);
    }

}
