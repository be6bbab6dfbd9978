/*
 * Wraps the personal-centre requests as static methods: profile and password changes, phone
 * binding and codes, favourites, follows, dynamics, geo-fence and messages. Each method copies ids
 * from a Member or from plain arguments into an HttpParams and posts it with OkGo, and the result
 * reaches the caller's callback asynchronously. Most methods resolve the endpoint through
 * NetworkUrlSwitcher.getUrl; getMySysteMsg and getIndexPersonal post to the HttpServerURI constant
 * as it stands. Methods that take a Member read from it at once, so a null member throws before
 * any request is made. No state is shared between calls.
 */
package cn.zenmedor.ipad.okgo.mine;

import cn.zenmedor.ipad.appconst.AppConst;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;

public class MineHelper {

    public static void getMyCollectNum(int memberId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MYCOLLECTNUMBER))
                .params(params)
                .execute(callback);
    }

    /**
     * 加入兴趣列表的个人信息
     *
     * @param memberId
     * @param callback
     */
    public static void getPersonInfo(int memberId, StringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MEMBERINFO))
                .params(params)
                .execute(callback);
    }

    /**
     * 修改密码
     */
    public static void getChangePwd(int memberid, String oldpwd, String newPwd, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberid);
        params.put("oldpassword", oldpwd);
        params.put("newpassword", newPwd);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHANGEPASSWORD))
                .params(params)
                .execute(callback);
    }

    /**
     * 绑定手机号
     *
     * @param member
     * @param phoneNumber
     * @param phoneCode
     * @param isBund
     * @param callback
     */
    public static void getBoundPhone(Member member, String phoneNumber, String phoneCode, int isBund, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("phoneNum", phoneNumber);
        params.put("memberId", member.getId());
        params.put("code", phoneCode);
        // isBund is passed through as an int flag. The same endpoint serves both binding cases
        // that this flag tells apart.
        params.put("isBund", isBund);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.BOUNDPHONE))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取手机验证码
     *
     * @param member
     * @param telNumber
     * @param callback
     */
    public static void getSendCode(Member member, String telNumber, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("teleNum", telNumber);
        // When the member has no true name, a fixed polite "you" string is sent as the nickname
        // instead.
        if (member.getTrueName() != null) {
            params.put("nickName", member.getTrueName());
        } else {
            params.put("nickName", "您");
        }
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SENDMOBILECODE))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取艺术大类的标签
     *
     * @param callback
     */
    public static void getInterest(StringHeaderCallback callback) {
        // No parameters are added, so the request posts an empty body.
        HttpParams params = new HttpParams();

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ARTTYPES))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取收藏者课程
     *
     * @param memberid
     * @param classifyIds
     * @param page
     * @param callback
     */
    public static void getCollect(int memberid, String classifyIds, int page, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // Same MY_CURSE endpoint as getMyCurse, but catId is a string of ids and the page size
        // comes from AppConst.PAGE_COUNT_NUM instead of 16.
        params.put("catId", classifyIds);
        params.put("memberId", memberid);
        params.put("pageNum", page);
        params.put("count", AppConst.PAGE_COUNT_NUM);

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MY_CURSE))
                .params(params)
                .execute(callback);
    }

    /**
     * 提交意见
     *
     * @param member
     * @param data
     * @param callback
     */
    public static void getFeedBack(Member member, String data, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("suggestion", data);
        params.put("memberId", member.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DATAADDSUGGESTION))
                .params(params)
                .execute(callback);
    }

    /**
     *找回密码
     *
     * @param username  用户名
     * @param phoneCode 手机验证码
     * @param callback
     */
    public static void getFindPwd(String username, String phoneCode, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("username", username);
        // Only the exact empty string omits phoneCode. A null phoneCode passes this check and is
        // still put into the params.
        if (!"".equals(phoneCode)) {
            params.put("phoneCode", phoneCode);
        }
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.FORGETPASSWORD))
                .params(params)
                .execute(callback);
    }

    /**
     * 保存个人资料
     *
     * @param member
     * @param name        用户名
     * @param nick        昵称
     * @param isBoy       性别
     * @param cityName    城市名
     * @param classifyIds catIds
     * @param callback
     */
    public static void getSaveInfo(Member member, String name, String nick, String isBoy, String cityName, String classifyIds, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // Every profile field is sent as given, and save=1 asks the server to store it.
        // getSaveInfoName uses the same endpoint but sends only trueName.
        params.put("trueName", name);
        params.put("memberId", member.getId());
        params.put("nickName", nick);
        params.put("sex", isBoy);
        params.put("cityName", cityName);
        params.put("keywords", classifyIds);
        params.put("save", 1);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHANGEUSERDATA))
                .params(params)
                .execute(callback);
    }

    /**
     * 只保存名字
     *
     * @param member
     * @param name
     * @param callback
     */
    public static void getSaveInfoName(Member member, String name, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("trueName", name);
        params.put("memberId", member.getId());
        params.put("save", 1);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.CHANGEUSERDATA))
                .params(params)
                .execute(callback);
    }

    /**
     * 个人中心--我学习过的课
     *
     * @param memberId
     * @param catId
     * @param pageNum
     * @param callback
     */
    public static void getMyCurse(int memberId, int catId, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        params.put("catId", catId);
        params.put("pageNum", pageNum);
        // The page size is fixed at 16, so pageNum advances in steps of 16 courses.
        params.put("count", 16);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.MY_CURSE))
                .params(params)
                .execute(callback);
    }

    /**
     * 批量移除或添加收藏课程
     *
     * @param collectIds
     * @param memberId
     * @param callback
     */
    public static void getRemoveCollect(String collectIds, int memberId, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", memberId);
        // collectIds is a single pre-joined string, so one call can remove several favourites.
        params.put("collectionIds", collectIds);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.REMOVEMYCOLLECTIONS))
                .params(params)
                .execute(callback);
    }

    /**
     * 检查当前用户是否已关注
     *
     * @param member
     * @param listBean
     * @param callback
     */
    public static void getFollowState(Member member, Member listBean, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        // Sends the same memberId/interestId pair as getMyFollow, but only to query the state;
        // getMyFollow posts to ADDINTEREST to create the follow.
        params.put("interestId", listBean.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ISINTEREST))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取当前用户已交互的动态数据
     *
     * @param member
     * @param pageNum
     * @param callback
     */
    public static void getMyDyNamic(Member member, int pageNum, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("pageNum", pageNum);
        params.put("count", 16);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.DYNAMICLIST))
                .params(params)
                .execute(callback);
    }

    /**
     * 加入兴趣列表
     *
     * @param member
     * @param listBean
     * @param callback
     */
    public static void getMyFollow(Member member, Member listBean, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("memberId", member.getId());
        params.put("interestId", listBean.getId());
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADDINTEREST))
                .params(params)
                .execute(callback);
    }

    /**
     * 设置电子围栏
     *
     * @param member
     * @param data
     * @param callback
     */
    public static void getSaveGeo(Member member, String data, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        // The geo-fence belongs to the organisation, so the member's orgId is sent under the key
        // "id". getSetGeo reads the fence back with the same key.
        params.put("id", member.getOrgId());
        params.put("addressMassage", data);
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.ADD_GEO_FENCE))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取地理位置
     *
     * @param member
     * @param callback
     */
    public static void getSetGeo(Member member, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();
        params.put("id", member.getOrgId());

        OkGo.<String>post(NetworkUrlSwitcher.getUrl(HttpServerURI.SET_GEO_FENCE))
                .params(params)
                .execute(callback);
    }

    /**
     * 获取系统的消息
     *
     * @param member
     * @param page
     * @param callback
     */
    public static void getMySysteMsg(Member member, int page, StringHeaderCallback callback) {
        HttpParams params = new HttpParams();

        params.put("toMemberId", member.getId());
        // The sender is fixed to "1" and the page size to 32, so a page holds up to 32 of the
        // messages sent to this member from that sender.
        params.put("fromMemberId", "1");
        params.put("count", 32);
        params.put("pageNum", page);
        // Posts to the MESSAGESEE constant directly, without passing it through
        // NetworkUrlSwitcher.getUrl.
        OkGo.<String>post(HttpServerURI.MESSAGESEE)
                .params(params)
                .execute(callback);
    }

    /**
     * 学生、老师 界面
     */
    public static void getIndexPersonal(Member member, StringHeaderCallback callback) {
        // A negative id returns at once without sending a request, and the callback is never
        // called.
        if (member.getId() < 0) return;
        HttpParams params = new HttpParams();

        params.put("memberId", member.getId());
        // orgId is optional, so members without an organisation are still queried by memberId
        // alone.
        if (member.getOrgId() != null) {
            params.put("orgId", member.getOrgId());
        }
        OkGo.<String>post(HttpServerURI.INDEX_PERSONAL)
                .params(params)
                .execute(callback);
    }

}
