/*
 * Sends broadcasts addressed to the app's own package and runs the main looper so the receivers
 * declared in the manifest handle them. It then checks what they leave behind: the push token
 * stored in XGPushConfig, and each boot receiver's log line.
 */
package cn.zenmedor.ipad.service;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.tencent.android.tpush.XGPushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The receivers the manifest declares take a push and the boot broadcast. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void pushRegistrationKeepsTheTokenLogoutSends() {
        // setPackage limits delivery to this app's receivers.
        context().sendBroadcast(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .setPackage(context().getPackageName()).putExtra("token", "xg-token-7"));
        // Receivers run on the main looper; idle runs it before the token is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("xg-token-7", XGPushConfig.getToken(context()));
    }

    @Test
    public void bootReachesBothBootReceivers() {
        context().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(context().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only DEBUG and above are kept, formatted as "tag: message", so they match the two
            // expected lines exactly.
            if (item.type >= Log.DEBUG) logged.add(item.tag + ": " + item.msg);
        }
        // Each boot receiver logs its own line, so finding both means both ran.
        assertEquals(true, logged.contains("BootReceiver: 应用在系统启动时自启动"));
        assertEquals(true, logged.contains("---BootCompleteReceiver---: Boot Complete!!!!!!!!!!!!!"));
    }
}
