/*
 * Requests class exam results and one student's scores by POSTing form parameters with OkGo to
 * endpoints resolved through NetworkUrlSwitcher.getUrl. The reply is delivered asynchronously to
 * the caller's StringHeaderCallback, and no state is kept between calls.
 */
package cn.zenmedor.ipad.okgo.achievement;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;

public class AchievementHelper {

    public static void getAchievementList(int orgId,int classId,int pageNum, StringHeaderCallback callback) {
        String url= HttpServerURI.LISTEXAMSALLDISOFCLASS;;
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        params.put("classId", classId);
        params.put("pageNum",pageNum);
        // The page size is fixed at 16 here, so pageNum steps through the list in blocks of 16.
        params.put("count", 16);
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }


    public static void getStuAchievement(Member member, StringHeaderCallback callback) {
        String url= HttpServerURI.LISTSCOREOFSTUDENT;;
        HttpParams params = new HttpParams();
        // member is dereferenced without a check, so it must not be null; its id is sent as
        // userCode.
        params.put("userCode", member.getId());
        PostRequest postRequest = OkGo.<String>post(NetworkUrlSwitcher.getUrl(url)).params(params);
        postRequest.execute(callback);
    }
}
