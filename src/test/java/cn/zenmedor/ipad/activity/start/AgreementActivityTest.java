/*
 * Drives AgreementActivity under Robolectric and checks both buttons. Agree starts LoginActivity
 * and leaves "1" under the "init" preference. Disagree finishes the screen and removes the
 * "isFirstRun" flag from the "share" preferences. Each test builds its own activity with setup(),
 * so the screen has run its lifecycle before the click.
 */
package cn.zenmedor.ipad.activity.start;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.util.PrefUtils;

import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Agreeing goes on to the login form; disagreeing forgets the first run and leaves. */
@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void agreeGoesOnToLogin() throws Exception {
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();

        agreement.findViewById(R.id.tv_agree).performClick();

        // The started intent is checked only for its target class. The preference check shows that
        // agreeing also records the first start as done.
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("1", PrefUtils.getString(context(), "init", ""));
    }

    @Test
    public void disagreeLeavesTheApp() {
        // The flag is written before the screen is built, so the later contains check shows that
        // disagreeing removed it, not that it was never there. commit() writes synchronously, so
        // the value is in place when the activity reads preferences.
        context().getSharedPreferences("share", Context.MODE_PRIVATE).edit().putBoolean("isFirstRun", false).commit();
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();

        agreement.findViewById(R.id.tv_unagree).performClick();

        assertTrue(agreement.isFinishing());
        assertFalse(context().getSharedPreferences("share", Context.MODE_PRIVATE).contains("isFirstRun"));
    }
}
