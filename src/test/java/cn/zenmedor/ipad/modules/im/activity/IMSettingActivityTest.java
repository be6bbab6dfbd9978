/*
 * Checks when IM messages post system notifications while the app is in the background. The
 * settings switch writes im_notify_group, the push helper is initialised, and the screen is
 * destroyed. Foreground is then paused until it reports background, and messages arrive through
 * receive. Between messages the test sleeps past the push helper's half-second limit. Every check
 * counts what the shadow NotificationManager has posted.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.start.SplashActivity;
import cn.zenmedor.ipad.im.util.IMPushUtil;
import cn.zenmedor.ipad.util.Foreground;
import cn.zenmedor.ipad.util.PrefUtils;

import com.tencent.imsdk.TIMConversationType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static cn.zenmedor.ipad.testsupport.IMTestSupport.login;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.receive;
import static cn.zenmedor.ipad.testsupport.IMTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Group notifications switched off in the settings keep a group message silent, while a
 * one-to-one message still posts a notification (the app is in the background); a muted member
 * stays silent too.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSettingActivityTest {

    /**
     * Returns every notification the app has posted so far. The shadow NotificationManager keeps
     * them, so counts can be compared between steps.
     */
    private static List<Notification> notifications() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void mutedGroupsAndMembersStaySilent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        login("c14teacher");
        // as the login does after the IM login
        IMPushUtil.getInstance().init();

        ActivityController<IMSettingActivity> controller = Robolectric.buildActivity(IMSettingActivity.class).setup();
        controller.get().findViewById(R.id.tb_notify_group).performClick();
        // The switch starts on (the default true) and one click turns it off.
        assertFalse(PrefUtils.getBoolean(context, "im_notify_group", true));
        controller.pause().stop().destroy();
        // the app goes to the background (screens of earlier tests may still count as shown)
        while (Foreground.getInstance().isForeground()) {
            Foreground.getInstance().onActivityPaused(controller.get());
        }

        receive(TIMConversationType.Group, "@TGS#c14", "10141", text("班级群消息"));
        // With group notifications off, a group message posts nothing.
        assertEquals(0, notifications().size());

        // one alert per half second
        Thread.sleep(600);
        // Six hundred milliseconds is more than the half-second limit, so this one-to-one message
        // is not dropped by it.
        receive(TIMConversationType.C2C, "10142", "10142", text("老师好"));
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        // The notification's title is the sender's id and its text is the message body.
        assertEquals("10142", shadowOf(notification).getContentTitle().toString());
        assertEquals("老师好", shadowOf(notification).getContentText().toString());

        PrefUtils.putBoolean(context, "MEMBER_DISTURB_10143", true);
        // reset comes after the preference is written and before the next message. The count read
        // afterwards is 0, so the earlier notification is gone as well.
        IMPushUtil.getInstance().reset();
        Thread.sleep(600);
        receive(TIMConversationType.C2C, "10143", "10143", text("在吗"));
        // A one-to-one message from a member muted under MEMBER_DISTURB_10143 posts nothing.
        assertEquals(0, notifications().size());
    }

    @Test
    public void tappingAMessageNotificationOpensTheApp() throws Exception {
        login("c14teacher");
        IMPushUtil.getInstance().init();
        ActivityController<IMSettingActivity> controller = Robolectric.buildActivity(IMSettingActivity.class).setup();
        controller.pause().stop().destroy();
        while (Foreground.getInstance().isForeground()) {
            Foreground.getInstance().onActivityPaused(controller.get());
        }

        // one alert per half second
        Thread.sleep(600);
        receive(TIMConversationType.C2C, "10144", "10144", text("明天见"));
        assertEquals(1, notifications().size());
        // The PendingIntent's saved Intent shows where a tap goes: SplashActivity rather than the
        // chat screen.
        Intent tapped = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertNotNull(tapped.getComponent());
        assertEquals(SplashActivity.class.getName(), tapped.getComponent().getClassName());
    }
}
