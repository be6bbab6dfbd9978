/*
 * Prepares live and RTC tests by logging a user into the IM SDK and creating an AVChatRoom group
 * whose id is the given room id. The main looper is idled after each call, so work queued on it
 * runs before the next step or the test goes on.
 */
package cn.zenmedor.ipad.testsupport;

import android.os.Looper;

import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;

import org.robolectric.Shadows;

/** For the live and RTC screens: the IM stand-in's login and a live chat room already opened. */
public final class LiveSupport {

    private LiveSupport() {
    }

    /** Logs {@code user} into the IM stand-in and opens the live chat room {@code roomId} as its owner. */
    public static void openRoom(String user, String roomId) {
        TIMManager.getInstance().login(user, "sig", null);
        // Drains the main looper so the login's queued work is done before the group is created.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TIMGroupManager.CreateGroupParam param = new TIMGroupManager.CreateGroupParam("AVChatRoom", "直播聊天室");
        param.setGroupId(roomId);
        TIMGroupManager.getInstance().createGroup(param, null);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
