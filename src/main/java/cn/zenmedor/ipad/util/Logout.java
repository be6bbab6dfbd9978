/*
 * Tears down a login session in two variants. logout clears the saved class info and device token,
 * drops the class lists cached on the application object, finishes the activity stack, marks the
 * app logged out, deletes all stored Member rows and opens the login screen. logoutOnly does the
 * same clearing but leaves screens, the login flag and navigation untouched. Both then ask the
 * server to log the member out with the push token, unless isOffigeLine is true. Last, they log
 * out of Tencent IM when the member id is not negative.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.content.Intent;

import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.login.LoginHelper;
import cn.zenmedor.ipad.pojo.Member;

import com.lzy.okgo.model.Response;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

public class Logout {
    private Context context;

    public void logout(Context context, Member member, boolean isOffigeLine) {
        this.context = context;
        //清除班课信息
        PrefUtils.putObject(context, "classInfo", null);
        PrefUtils.putString(context, "dev_token", "");
        //清除缓存用户班级信息
        BasicApplication.getInstance().setOrgClasses(null);
        //清除缓存用户所有班级信息
        BasicApplication.getInstance().setAllClassInfo(null);
        //结束所有界面
        ActivityStack.finish();
        //登出后让他改变状态
        BasicApplication.getInstance().mIsLogin = false;
        //清除数据库信息
        new DBplayer<>(context, Member.class).deleteAll();
        //跳转登录页
        Intent intent2 = new Intent();
        intent2.setClass(context, LoginActivity.class);
        context.startActivity(intent2);
        //清除云端保存数据
        if (!isOffigeLine) {
            // The server call is asynchronous and its result only shows a toast; local data has
            // already been cleared whether it succeeds or fails.
            LoginHelper.logout(member, XGPushConfig.getToken(context), new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    ToastUtil.showToast(context, "退出成功！");
                }

                @Override
                public void onError(Response<String> response) {
                    ToastUtil.showToast(context, "退出失败！");
                    super.onError(response);
                }
            });
        }
        // Members with a negative id, such as -1, skip the IM logout entirely.
        if (member.getId() < 0) {
            return;
        }
        //逻辑层退出登录.
        TIMManager.getInstance().logout(new TIMCallBack() {
            // Both IM callbacks are empty, so the outcome of the IM logout is ignored.
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }


    /**
     * Runs the same clearing and remote steps as logout, for callers that handle navigation
     * themselves: no activities are finished, mIsLogin is left as is and no login screen is
     * started.
     */
    public void logoutOnly(Context context, Member member, boolean isOffigeLine) {
        //清除班课信息
        PrefUtils.putObject(context, "classInfo", null);
        PrefUtils.putString(context, "dev_token", "");
        //清除缓存用户班级信息
        BasicApplication.getInstance().setOrgClasses(null);
        //清除缓存用户所有班级信息
        BasicApplication.getInstance().setAllClassInfo(null);
        //清除数据库信息
        new DBplayer<>(context, Member.class).deleteAll();
        //清除云端保存数据
        if (!isOffigeLine) {
            LoginHelper.logout(member, XGPushConfig.getToken(context), new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    ToastUtil.showToast(context, "退出成功！");
                }

                @Override
                public void onError(Response<String> response) {
                    ToastUtil.showToast(context, "退出失败！");
                    super.onError(response);
                }
            });
        }

        if (member.getId() < 0) {
            return;
        }
        //逻辑层退出登录.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
