/*
 * Handles the server's JSON reply after member data changes. Unparseable input is dropped, and a
 * "failed" result shows the server message. A reply without "root" is ignored. Otherwise the
 * member is handed to LoginHelper, and a LoginEvent is posted if that call returns 1.
 */
package cn.zenmedor.ipad.util;

import android.app.Activity;
import android.content.Context;

import cn.zenmedor.ipad.okgo.login.LoginHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.event.LoginEvent;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;

public class SaveInfoUtil {

    public static void getModifyDataSuccess(Context context,String json,String password) {
        JSONObject jsonObject = null;
        try {
            // Malformed JSON is only printed, leaving jsonObject null, so the method returns
            // without doing anything.
            jsonObject = JSONObject.parseObject(json);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject == null) {
            return;
        }

        boolean flag = false;
        if (jsonObject.containsKey("result")) {
            flag = true;
        }

        // "failed" is matched case-insensitively; a reply with no "result" key skips this check.
        if (flag && jsonObject.getString("result").toLowerCase().equals("failed")) {
            ToastUtil.showToast(context, jsonObject.getString("message"));
            return;
        }

        if (!jsonObject.containsKey("root")) {
            return;
        }

        if (jsonObject.containsKey("memberLevel")){
            JSONObject object = jsonObject.getJSONObject("memberLevel");
            // The optional memberLevel block's pause time is saved in PrefUtils under the key
            // "puaseTime".
            PrefUtils.putLong(context, "puaseTime", object.getLong("puaseTime"));
        }

        Member member = JSONObject.parseObject(jsonObject.getString("root"), Member.class);

        // The context must be an Activity, or this cast throws ClassCastException.
        int result = LoginHelper.setMember((Activity) context, member, password);

        // Only -1 and 1 are handled: -1 shows a failure toast, 1 posts the login event, and any
        // other value does nothing.
        if(result == -1){
            ToastUtil.showToast(context, "失败");
        }else if(result == 1){
            LoginEvent event = new LoginEvent();
            event.setLogin(true);
            EventBus.getDefault().post(event);
        }
    }
}
