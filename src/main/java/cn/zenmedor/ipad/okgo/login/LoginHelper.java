/*
 * Builds and sends the login-related POST requests through OkGo, and saves a logged-in member
 * locally. Each request method fills an HttpParams, resolves its endpoint with
 * NetworkUrlSwitcher.getUrl and hands the asynchronous result to the caller's
 * StringHeaderCallback; none of them keeps state. setMember is the one synchronous step: it
 * flattens nested objects and organisation config codes from a server Member into flat fields,
 * then marks it as the current row in the local Member table and in the MemberInfo singleton.
 * BasicApplication.mIsLogin is set at the start of setMember, so it is true even when the save
 * ends in an error.
 */
package cn.zenmedor.ipad.okgo.login;

import android.app.Activity;
import android.text.TextUtils;

import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.account.entity.OrgConfig;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.LogUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class LoginHelper {


    /**
     * Needs no user data: only a fixed deviceType of 4 is posted, the same value that getLoginData
     * sends.
     */
    public static void getTouristInfo(StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("deviceType", 4);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.GET_TOURIST_INFO))
                .params(params)
                .execute(callback);
    }

    /**
     * 登录获取数据
     *
     * @param userName         用户名
     * @param password         密码
     * @param registrationInfo 推送
     * @param callback
     */
    public static void getLoginData(String userName, String password, String registrationInfo, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("username", userName);
        params.put("password", password);
        params.put("deviceType", 4);
        // TextUtils.isEmpty treats null and "" alike, so a device with no push registration sends
        // "0" instead of leaving the token out.
        params.put("token", TextUtils.isEmpty(registrationInfo) ? "0" : registrationInfo);
        // The udid is a fixed literal, the same on every device, and is not read from the
        // hardware.
        params.put("udid", "213123131213");
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LOGIN))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取开机图片
     *
     * @param member
     * @param callback
     */
    public static void getSplashAd(Member member, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // Each value is encrypted and Base64-encoded by AesUtil before sending. String.valueOf on
        // a null orgId yields the text "null", which is then encrypted like any other value.
        params.put("orgId", AesUtil.encryptStringWithBase64(String.valueOf(member.getOrgId())));
        params.put("memberId", AesUtil.encryptStringWithBase64(String.valueOf(member.getId())));
        params.put("device", AesUtil.encryptStringWithBase64(String.valueOf(1)));

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SPLASH_AD))
                .params(params)
                .execute(callback);
    }

    /**
     * 保存用户信息
     */
    public static int setMember(Activity activity, Member member, String password) {
        // Returns 1 when every step completes and -1 when any exception is caught. Steps that ran
        // before the failure are not undone.
        int flag = 1;
        DBplayer<Member> dBplayer = new DBplayer<>(activity.getApplication(), Member.class);
        try {
            // Set before any other step, so the flag stays true even when this method returns -1.
            BasicApplication.mIsLogin = true;
            if (member.getRole() != null) {
                member.setRoleName(member.getRole().getRoleName());
            }
            member.setPassword(password);
            if (member.getCity() != null) {
                member.setRegCityName(member.getCity().getName());
            }
            List<OrgConfig> orgConfigs = member.getOrgConfigs();
            // Screenshots default to enabled. Only the presence of an "org.no.screenshot" entry
            // turns them off, and that entry's url value is ignored.
            member.setScreenShotEnable("1");
            if (orgConfigs != null && orgConfigs.size() > 0) {
                // Each config code maps to one member field, and most fields take the entry's url
                // string as is. When two entries share a code, the later one wins. Unknown codes
                // are skipped.
                for (OrgConfig orgConfig : orgConfigs) {
                    if (
                            "org.hide.internal.info".equals(orgConfig.code)) {
                        member.setHideInternalData(orgConfig.url);
                    } else if (
                            "org.allow.create.class".equals(orgConfig.code)) {
                        member.setCreateClassEnable(orgConfig.url);
                    } else if (
                            "org.allow.create.chat.group".equals(orgConfig.code)) {
                        // Only the exact string "1" enables chat groups. Any other url, including
                        // null, gives 0.
                        member.setCreateChatGroupEnable("1".equals(orgConfig.url) ? 1 : 0);
                    } else if
                            ("org.allow.create.class.group".equals(orgConfig.code)) {
                        member.setCreateClassGroupEnable(orgConfig.url);
                    } else if (
                            "org.no.screenshot".equals(orgConfig.code)) {
                        member.setScreenShotEnable("0");
                    } else if (
                            "org.home.school.link".equals(orgConfig.code)) {
                        member.setSchoolLinkEnable(orgConfig.url);
                    } else if ("org.allow.show.im.history".equals(orgConfig.code)) {
                        member.setOrgAllowShowImHistory(orgConfig.url);
                    } else if ("org.allow.show.cloud.resource".equals(orgConfig.code)) {
                        member.setOrgAllowShowCloudResource(orgConfig.url);
                    }
                }
            }
            if (member.getLearningState() == null) member.setLearningState(0);
            // State 1 marks this row as the current member; the update below clears the flag on
            // every stored row first.
            member.setState(1);
            if (member.getSchool() != null) {
                member.setSchoolName(member.getSchool().getSchoolName());
                member.setClassId(member.getSchool().getClassId());
                member.setClassName(member.getSchool().getClassName());
            }
            // roleId 2 takes orgId, gold, logo and name from the nested organization, and gold
            // changes only when the organization's type is non-null.
            if (member.getRoleId() != null && member.getRoleId() == 2) {
                if (member.getOrganization() != null) {
                    member.setOrgId(member.getOrganization().getId());
                    if (member.getOrganization().getType() != null) {
                        member.setGold(member.getOrganization().getType());
                    }
                    member.setOrgHeadPic(member.getOrganization().getLicensePath());//机构Logo(校徽)
                    member.setOrgName(member.getOrganization().getName());//机构名称
                }
            } else if (member.getRoleId() != null && member.getRoleId() == 1 && member.getOrgId()
                    == 0) {//注册进来，orgid=0
                member.setReallyorgId(member.getOrgId());
                if (member.getSchool() != null) {
                    member.setSchoolName(member.getSchool().getSchoolName());
                }
                if (member.getOrganization() != null) {
                    member.setOrgName(member.getOrganization().getName());
                }
                if (member.getOrganization() != null) {
                    member.setOrgId(member.getOrganization().getId());
                }
            } else if ((member.getRoleId() != null && member.getRoleId() == 1 && member.getOrgId() > 0 && member.getOrganization() != null) || (member.getRoleId() != null && member.getRoleId() == 4 && member.getOrganization() != null)) {
                member.setOrgId(member.getOrganization().getId());
                member.setOrgName(member.getOrganization().getName());
                member.setReallyorgId(member.getOrganization().getId());
            }
            // Clears state on every stored member before inserting, so the new row is the only one
            // left with state 1. If the insert then fails, no row has state 1.
            dBplayer.update("update Member set state = 0");
            dBplayer.insert(member);
            MemberInfo.getInstance().setMember(member);
            // Switches the "Member" read-write connection of the DAO back to auto-commit after the
            // writes.
            dBplayer.dbHelper.getClassifyDao().setAutoCommit(dBplayer.dbHelper.getClassifyDao().getConnectionSource().getReadWriteConnection("Member"),true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("setMember:", "error" + e.getMessage());
            flag = -1;
        }
        return flag;
    }

    /**
     * 退出登录
     *
     * @param member
     * @param registrationInfo 推送
     * @param callback
     */
    public static void logout(Member member, String registrationInfo, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        // Unlike login, the token is sent as given, with no "0" fallback for null or empty values.
        params.put("token", registrationInfo);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.LOG_OUT))
                .params(params)
                .execute(callback);
    }
}
