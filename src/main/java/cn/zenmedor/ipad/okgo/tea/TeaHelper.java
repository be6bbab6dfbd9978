/*
 * Static wrappers that each build an HttpParams set and fire one asynchronous OkGo POST to an
 * endpoint resolved through NetworkUrlSwitcher. The response is delivered only through the passed
 * StringHeaderCallback. Nothing is kept between calls, so they can run in any order. Most list
 * calls page by pageNum with a page size from AppConst.PAGE_COUNT_NUM, but getTeaStu fixes the
 * size at 16. The two organisation-member queries choose orgId by the same rule.
 */
package cn.zenmedor.ipad.okgo.tea;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.org.Student;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class TeaHelper {

    public static void getTeaStu(int classId,int pageNum, StringHeaderCallback stringHeaderCallback){
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("pageNum", pageNum);
        // Hard-coded to 16 instead of AppConst.PAGE_COUNT_NUM, so this list pages differently from
        // the other lists here.
        params.put("count", 16);// 每页个数
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDCLASSMEMBER)).params(params).execute(stringHeaderCallback);
    }
    /**
     * Queries organisation members filtered by role and state, optionally narrowed to one class.
     * member must not be null, because its org ids are always read.
     */
    public static void getTeaOrgStu(int roleId, Member member,int state,int classId,int pageNum, StringHeaderCallback stringHeaderCallback){
        HttpParams params = new HttpParams();
        params.put("roleId", roleId);
        // A classId of 0 means no class filter: the key is left out entirely instead of being sent
        // as 0.
        if (classId != 0) {
            params.put("classId", classId);
        }
        params.put("pageNum", pageNum);
        // Prefers reallyorgId when it is set and positive. For example, a reallyorgId of null or 0
        // falls back to getOrgId(). The null test has to come first, because it guards the
        // unboxing in the > 0 comparison.
        if (member.getReallyorgId() != null && member.getReallyorgId() > 0){
            params.put("orgId", member.getReallyorgId());
        }else {
            params.put("orgId", member.getOrgId());
        }
        params.put("state", state);
        params.put("count", AppConst.PAGE_COUNT_NUM);// 每页个数
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FOUNDORGANIZATIONMEMBER)).params(params).execute(stringHeaderCallback);
    }
    /**
     * Name search on the same endpoint as getTeaOrgStu, with the same orgId rule but no class
     * filter and state fixed at 1.
     */
    public static void getOrgStuByName(int roleId, Member member,String name,int pageNum, StringHeaderCallback stringHeaderCallback){
        HttpParams  params = new HttpParams();
        params.put("roleId", roleId);
        params.put("name", name);
        params.put("pageNum", pageNum);
        if (member.getReallyorgId() != null && member.getReallyorgId() > 0){
            params.put("orgId", member.getReallyorgId());
        }else {
            params.put("orgId", member.getOrgId());
        }
        params.put("state", 1);
        params.put("count", AppConst.PAGE_COUNT_NUM);// 每页个数
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FOUNDORGANIZATIONMEMBER)).params(params).execute(stringHeaderCallback);
    }
    /**
     * student must not be null, because both of its ids are read.
     */
    public static void getDeleteStu(Student student, StringHeaderCallback stringHeaderCallback){
        HttpParams  params = new HttpParams();
        params.put("classId", student.getClassId());
        params.put("memberId", student.getMemberId());
        // state is always sent as 0 for this request.
        params.put("state", 0);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DELETE_STU)).params(params).execute(stringHeaderCallback);
    }

    /**
     * The teacher id is sent under the key "id", not "teacherId".
     */
    public static void getMyCurse(int teacherId, int pageNum, StringHeaderCallback stringHeaderCallback) {
        HttpParams params = new HttpParams();
        params.put("id", teacherId);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TEA_CURSE)).params(params).execute(stringHeaderCallback);
    }

    /**
     * Uses member.getOrgId() directly, without the reallyorgId preference of the member queries.
     * The type string is sent as catId.
     */
    public static void getMyTeaRes(Member member, String type, int pageNum, StringHeaderCallback stringHeaderCallback) {
        HttpParams params = new HttpParams();
        params.put("orgId", member.getOrgId());// 机构id
        params.put("catId", type);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);// 每页个数
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FINDORCONTENTLIST)).params(params)
                .execute(stringHeaderCallback);
    }

    public static void getTeaClassInfo(int classId,int pageNum, StringHeaderCallback stringHeaderCallback) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        params.put("pageNum", pageNum);
        params.put("count", AppConst.PAGE_COUNT_NUM);// 每页个数
        // An empty search text is always sent, so this call never filters by keyword.
        params.put("searchText", "");// 搜索关键词
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.TEA_CLASS_MAN_INFO)).params(params)
                .execute(stringHeaderCallback);
    }

    /**
     * A single unpaged lookup keyed only by classId.
     */
    public static void getTeaGroup(int classId, StringHeaderCallback stringHeaderCallback) {
        HttpParams params = new HttpParams();
        params.put("classId", classId);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FIND_CLASS_IM_GROUP)).params(params)
                .execute(stringHeaderCallback);
    }
}
