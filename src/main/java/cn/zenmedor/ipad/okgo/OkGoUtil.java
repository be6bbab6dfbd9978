/*
 * Two static senders. setParam posts a form asynchronously with no tag, and setShareParam first
 * adds sender fields to the caller's params and then delegates to setParam.
 */
package cn.zenmedor.ipad.okgo;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;

import cn.zenmedor.ipad.pojo.Member;

/**
 * 各 Helper 共用的 POST 请求
 */
public class OkGoUtil {

    /**
     * 以 POST 发送参数，地址经 NetworkUrlSwitcher 换成当前网络的主机
     */
    public static void setParam(String url, HttpParams params, StringCallback callback) {
        OkGo.<String>post(NetworkUrlSwitcher.getUrl(url))
                .params(params)
                .execute(callback);
    }

    /**
     * 分享到班级的消息：带上发送者的名字（没有时为"无名氏"）和头像
     */
    public static void setShareParam(Member member, String url, HttpParams params, StringCallback callback) {
        // A null member sends the params unchanged.
        if (member != null) {
            // Writes into the caller's HttpParams, so an object reused later still carries these
            // keys.
            params.put("zenmedorName", !TextUtils.isEmpty(member.getTrueName()) ? member.getTrueName() : "无名氏");
            // The avatar key is left out entirely when there is no picture.
            if (!TextUtils.isEmpty(member.getHeadPic())) {
                params.put("zenmedorAvatar", member.getHeadPic());
            }
        }
        setParam(url, params, callback);
    }
}
