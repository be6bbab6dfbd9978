/*
 * Startup screen that decides where the app goes next. If the app version is newer than the one
 * stored under lastCode, it opens the welcome screen and stops. Otherwise it restores the network
 * setting, loads the member with state 1, and shows either a bundled image or an ad from the
 * server. After a fixed delay a Runnable either asks MyHandler to open the agreement, login or
 * main screen, or calls the inherited login with the stored credentials. MyHandler holds the
 * activity through a weak reference and does nothing once the activity has been collected.
 */
package cn.zenmedor.ipad.activity.start;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WelcomActivity;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.im.util.IMPushUtil;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.okgo.NetworkUrlSwitcher;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.login.LoginHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.util.ActivityStack;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.VersionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.model.Response;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.ref.WeakReference;

public class SplashActivity extends LoginActivity {
    /**
     * Set by MyHandler on each message to the activity it is acting for.
     */
    SplashActivity outer;
    private Runnable runable;
    /**
     * Created along with the activity; the Runnable and messages 1 and 2 both go through it.
     */
    private MyHandler handler = new MyHandler(this);
    private Member member;
    private String networkEnvironment;
    SimpleDraweeView ivIcon;
    /**
     * Accessor for the member table; queryByState(1) picks the member stored with state 1.
     */
    DBplayer<Member> play;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        BasicApplication.getInstance().addActivity(this);
        ivIcon = (SimpleDraweeView) findViewById(R.id.iv_icon);
        clearNotification();
        int versionCode = VersionUtil.getVerCode(this);
        // The default of 0 means a fresh install always counts as newer. Example: installed
        // version 12 with 11 stored saves 12 and opens WelcomActivity; the next start sees 12 > 12
        // as false and continues below.
        int lastVersionCode = PrefUtils.getInt(this, "lastCode", 0);
        if (versionCode > lastVersionCode) {
            PrefUtils.putInt(this, "lastCode", versionCode);
            Intent intent = new Intent();
            intent.setClass(this, WelcomActivity.class);
            startActivity(intent);
            finish();
            // Returning here skips initViews, so on this run no Runnable is posted and no ad is
            // requested.
            return;
        }
        // Sets NetworkUrlSwitcher's static fields before initViews makes any request.
        initNetWorkEnvironment();
        ActivityStack.add(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initViews();
    }

    private void initViews() {
        play = new DBplayer<Member>(this, Member.class);
        // May be null when no member is stored; the Runnable and getSplashAd both check for that
        // case.
        member = play.queryByState(1);
        runable = new Runnable() {
            @Override
            public void run() {
                // No usable member goes to message 1 (agreement or login). Offline with a member
                // goes to message 2 (main screen). Online logs in. An id of 0 or less counts as
                // no usable member.
                if (member == null || member.getId() <= 0) {
                    handler.sendEmptyMessage(1);
                } else if (!CommonUtils.isNetworkAvailable(SplashActivity.this)) {
                    handler.sendEmptyMessage(2);
                } else if (member != null && CommonUtils.isNetworkAvailable(SplashActivity.this) && member.getId() > 0) {
                    login(member.getUserName(), member.getPassword(), false);
                }
            }
        };
        getSplashAd();
    }

    private void getSplashAd() {
        // With no member or no positive org id there is nothing to request, so the bundled splash
        // image is shown and the next step waits 2.5 seconds.
        if (member == null || member.getId() < 0 || member.getOrgId() == null || member.getOrgId() <= 0) {
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse(ImageUrlUtils.getImageUrlWithRes(R.drawable.splash_start_image)))
                    .setAutoPlayAnimations(true)
                    .build();
            ivIcon.setController(controller);
            handler.postDelayed(runable,2500);
        } else {
            // With a member and an org id the ad is requested; every outcome below posts the
            // Runnable after 1 second, so startup never stalls on the ad.
            LoginHelper.getSplashAd(member, new StringHeaderCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // Expects a root object in the body; a missing root or a malformed body
                        // throws and lands in the catch.
                        JSONObject jsonObject=JSON.parseObject(response.body()).getJSONObject("root");
                        if(jsonObject.containsKey("schoolMark")){
                            String schoolMark=jsonObject.getString("schoolMark");
                            PrefUtils.putString(SplashActivity.this, "schoolMark",schoolMark);
                        }else{
                            // A missing schoolMark is stored as "0" so that readers always find a
                            // value.
                            PrefUtils.putString(SplashActivity.this, "schoolMark","0");
                        }
                        if(jsonObject.containsKey("adImg")){
                            // Requests an image sized to the screen width.
                            String url=ImageViewUtils.getAutoImageSizeUrl(jsonObject.getString("adImg"), (int) BasicActivity.SCREEN_WIDTH);
                            ivIcon.setImageURI(Uri.parse(url));
                        }
                        handler.postDelayed(runable,1000);
                    }catch (Exception e){
                        e.printStackTrace();
                        handler.postDelayed(runable,1000);
                    }
                }
                @Override
                public void onError(Response<String> response) {
                    handler.postDelayed(runable,1000);
                    super.onError(response);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending Runnable so it cannot navigate or log in after the activity is gone.
        handler.removeCallbacks(runable);
        ButterKnife.unbind(this);
    }

    private void initNetWorkEnvironment() {
        // Defaults to OUTLINE, and netIP defaults to an empty string; a stored value other than
        // OUTLINE or INNER leaves NetworkUrlSwitcher untouched.
        networkEnvironment = PrefUtils.getString(this, "NETWORK_ENVIRONMENT", "OUTLINE");
        if ("OUTLINE".equals(networkEnvironment)) {
            NetworkUrlSwitcher.CURRENT_NETWORK = "OUTLINE";
            NetworkUrlSwitcher.netIP = PrefUtils.getString(this, "netIP", "");
        } else if ("INNER".equals(networkEnvironment)) {
            NetworkUrlSwitcher.CURRENT_NETWORK = "INNER";
            NetworkUrlSwitcher.netIP = PrefUtils.getString(this, "netIP", "");
        }
    }


    /**
     * Message 1 routes to the agreement or login screen and message 2 to the main screen; other
     * codes are ignored.
     */
    class MyHandler extends Handler {
        WeakReference weakReference;

        public MyHandler(SplashActivity splashActivity) {
            weakReference = new WeakReference(splashActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            outer = (SplashActivity) weakReference.get();
            if (outer != null) {
                Intent intent;
                switch (msg.what) {
                    case 1:
                        SharedPreferences settings = getSharedPreferences("share", MODE_PRIVATE);
                        //取得相应的值，如果没有该值，说明还未写入，用true作为默认值
                        boolean isFirstRun = settings.getBoolean("isFirstRun", true);
                        SharedPreferences.Editor editor = settings.edit();
                        // memberId is only logged.
                        String memberId = "" + MemberInfo.getInstance().getId();
                        Log.d("aaa", "handleMessage: " + memberId);
                        //判断是否是第一次登录
                        if (isFirstRun) {//如果是第一次登录，则执行下面操作
                            // Written before the agreement opens so that later starts go to login;
                            // the disagree path in AgreementActivity clears this flag again.
                            editor.putBoolean("isFirstRun", false);//写入isFirstRun,设置为false
                            editor.commit();//提交数据
                            intent = new Intent();
                            intent.setClass(outer, AgreementActivity.class);
                            // Unlike the other branches, this one does not finish the splash
                            // screen, so it stays beneath the agreement screen.
                            startActivity(intent);
                        } else {
                            //第二次登录执行
                            intent = new Intent();
                            intent.setClass(outer, LoginActivity.class);
                            outer.startActivity(intent);
                            outer.finish();
                        }
                        break;
                    // Sent only when a member exists but there is no network, so the main screen
                    // opens without logging in.
                    case 2:
                        intent = new Intent();
                        intent.setClass(outer, MainCompatActivity.class);
                        outer.startActivity(intent);
                        outer.finish();
                        break;
                }
            }
        }
    }

    /**
     * 清除推送相关的通知栏信息
     */
    private void clearNotification() {
        // cancelAll removes every notification this app has posted.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        // The push SDK calls are wrapped so that a failure in either one does not stop startup.
        try {
            IMPushUtil.getInstance().reset();//清除im推送
            MiPushClient.clearNotification(getApplicationContext());//清除小米推送
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
