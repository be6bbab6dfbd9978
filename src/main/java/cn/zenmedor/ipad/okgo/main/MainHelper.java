/*
 * Issues the app's home, version, token and settings POST requests; each static method builds an
 * HttpParams and returns its result asynchronously to a StringHeaderCallback. Some methods post
 * directly with OkGo to NetworkUrlSwitcher.getUrl(...), and others pass the HttpServerURI
 * constant, the params and the callback to OkGoUtil.setParam. Two requests choose an OkGo cache
 * mode: getHomeData and checkToken. The class holds no state, and the order of calls does not
 * matter.
 */
package cn.zenmedor.ipad.okgo.main;

import android.content.Context;
import android.text.TextUtils;

import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.OkGoUtil;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.VersionUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;

public class MainHelper {

    public static void getHomeData(int orgId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("orgId", orgId);
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to a cached response
        // only when the request fails, so the home screen can still fill offline.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MAIN_HOME))
                .params(params)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(callback);
    }

    public static void checkVersion(Context context, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("name", "AndroidPadApp");
        // The server receives the fixed app name together with the local version code from
        // VersionUtil, and compares them to decide on an update.
        params.put("version", VersionUtil.getVerCode(context));
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.VERSION_ADDRESS))
                .params(params)
                .execute(callback);
    }

    /**
     * 为接收推送更新token
     *
     * @param member
     * @param registrationInfo 推送token
     * @param deviceType       4表示ipad
     */
    public static void setToken(Member member, String registrationInfo, String deviceType, StringHeaderCallback callback) {
        // member must be non-null; the id is read before any request is sent.
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("token", registrationInfo);
        params.put("deviceType", deviceType);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.UPDATE_TOKEN))
                .params(params)
                .execute(callback);
    }

    /**
     * 学员等级的标志
     *
     * @param member
     * @param callback
     */
    public static void getLevel(Member member, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.IS_LEVEL_NUM))
                .params(params)
                .execute(callback);
    }

    /**
     * 检查是否在别的地方登录了
     *
     * @param member
     * @param registrationInfo
     * @param callback
     */
    public static void checkToken(Member member, String registrationInfo, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("token", registrationInfo);
        params.put("memberId", member.getId());
        // FIRST_CACHE_THEN_REQUEST can give the callback a cached answer before the network
        // answer, so the callback must handle two results for one call.
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHECK_CURRENT_TOEKN))
            .params(params)
            .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
            .execute(callback);
    }

    /**
     * 获取设置权限（例如课后作业、校园公告、球探）
     *
     * @param id       用户id
     * @param callback
     */
    public static void getAppInfos(int id, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", id);
        // OkGoUtil.setParam receives the HttpServerURI constant itself rather than a URL resolved
        // here.
        OkGoUtil.setParam(HttpServerURI.CHECK_APPS, params, callback);
    }

    /**
     * 作品丢弃
     * 1=月布置，2=周布置，存储日布置的abandonId
     *
     * @param member
     * @param abandonIds
     * @param type
     * @param callback
     */
    public static void getAbandonRecord(Member member, String abandonIds, String type, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("orgId", member.getOrgId());
        params.put("abandonIds", abandonIds);
        params.put("classId", member.getClassId());
        params.put("content", type);
        OkGoUtil.setParam(HttpServerURI.ADD_ABANDONRECORD, params, callback);
    }


    /**
     * 输入组织密码
     *
     * @param member
     * @param password
     * @param callback
     */
    public static void getOrgPassword(Member member, String password, StringHeaderCallback callback) {
        // orgId and key are added only when present, so a null member or an empty password sends a
        // request without that field. Any exception is printed and swallowed, and in that case the
        // callback is never called.
        try {
            HttpParams params = new HttpParams();
            if (member != null && member.getOrgId() != null) {
                params.put("orgId", member.getOrgId());
            }
            if (!TextUtils.isEmpty(password)) {
                params.put("key", password);
            }
            OkGoUtil.setParam(HttpServerURI.INPUT_ORG_PASSWORD, params, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取欢迎页数据
     *
     * @param versionCode 版本号
     * @param callback
     */
    public static void getWelcome(int versionCode, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("version", versionCode);
        // deviceType here is 1, not the 4 that the login and token calls use.
        params.put("deviceType", 1);
        params.put("systemType", "Android");
        OkGoUtil.setParam(HttpServerURI.WELCOME_PAGE, params, callback);
    }
}
