/*
 * Parses server JSON replies with fastjson and shows a toast for the outcome. A failed reply shows
 * the server's message field, and an unparsable reply shows a generic error text.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class JsonFactory {

    public static JSONArray checkJsonArrayRoot(String json) {
        return null;
    }

    /**
     * 检测json是否包含OBJECT入口
     *
     * @param context
     * @param json
     * @return
     */
    public static JSONObject checkJsonObjectRoot(Context context, String json) {
        JSONObject jsonObject = null;
        try {
            JSONObject j = JSONObject.parseObject(json);
            if (j != null) {
                // The root object is returned only when result is "success". A failed reply, a
                // parse error, or input that parses to null all return null, and the last of these
                // shows no toast.
                if ("success".equals(j.getString("result"))) {
                    // 服务器返回成功
                    jsonObject = j.getJSONObject("root");
                } else {
                    ToastUtil.showToast(context, j.getString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误,返回数据异常!");
        }
        return jsonObject;
    }

    /**
     * 检测json返回结果并提示
     *
     * @param context
     * @param json
     * @param message
     */
    public static void checkJson(Context context, String json, String message) {
        try {
            JSONObject j = JSONObject.parseObject(json);
            if (j != null) {
                String result = j.getString("result");
                // A success reply shows the given message, or a default success text when the
                // message is empty.
                if ("success".equals(result)) {
                    // 服务器返回成功
                    ToastUtil.showToast(context, TextUtils.isEmpty(message) ? "操作成功!" : message);
                } else {
                    ToastUtil.showToast(context, j.getString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(context, "错误,返回数据异常!");
        }
    }
}
