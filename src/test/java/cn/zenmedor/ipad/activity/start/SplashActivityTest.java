/*
 * Checks which screen SplashActivity starts, depending on the saved preferences, the stored member
 * and the network state. Each launch builds a fresh SplashActivity and reads the intent it starts.
 * Preferences written by one launch carry over to the next within a test, so the first test walks
 * the first-run sequence in three launches. Server answers are registered on the StubServerRule
 * before the splash is built.
 */
package cn.zenmedor.ipad.activity.start;

import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WelcomActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.PrefUtils;

import static cn.zenmedor.ipad.testsupport.StartSupport.TEACHER_LOGIN;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static cn.zenmedor.ipad.testsupport.StartSupport.logInTeacher;
import static cn.zenmedor.ipad.testsupport.StartSupport.saveServerSetting;
import static org.junit.Assert.assertEquals;

/** The launcher decides between Welcome, the agreement, the login form and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void firstRunShowsWelcomeThenAgreementThenLogin() throws Exception {
        saveServerSetting(server);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // With nothing saved, the first launch starts WelcomActivity.
        assertEquals(WelcomActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // Back from Welcome with the version code saved: first run shows the agreement.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Nothing in this test writes preferences between launches. Whatever moves the second and
        // third launches on was therefore saved by the earlier splash launches themselves.
        assertEquals(AgreementActivity.class.getName(), awaitStarted().getComponent().getClassName());

        // The next start goes to the login form.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void welcomeWithoutImagesStillLeadsOn() throws Exception {
        saveServerSetting(server);
        // A welcome-page answer with an empty root gives the Welcome screen no images to show.
        server.answer(HttpServerURI.WELCOME_PAGE, "{\"result\":\"success\",\"root\":{}}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The Welcome screen is built from the intent the splash started, so it receives the same
        // extras a real start would.
        WelcomActivity welcome = Robolectric.buildActivity(WelcomActivity.class, awaitStarted()).setup().get();
        ContentSupport.settle(1000);

        // Even without images, the button leads back to SplashActivity.
        ContentSupport.click(welcome.findViewById(R.id.button));
        assertEquals(SplashActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }

    @Test
    public void savedMemberLogsInSilently() throws Exception {
        saveServerSetting(server);
        // A saved lastCode keeps this launch off the Welcome path, which the first test shows is
        // taken when nothing is saved.
        PrefUtils.putInt(context(), "lastCode", 1000);
        // The splash-ad answer carries a schoolMark, which the launcher copies into preferences,
        // as asserted below.
        server.answer(HttpServerURI.SPLASH_AD, "{\"result\":\"success\",\"root\":{\"schoolMark\":\"1\"}}");
        server.answer(HttpServerURI.LOGIN, TEACHER_LOGIN);
        // Stores a saved teacher with this password before launch, so the splash can log in with
        // the registered LOGIN answer and no form.
        logInTeacher("Teacher2024");

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainCompatActivity.class.getName(), awaitStarted().getComponent().getClassName());
        assertEquals("1", PrefUtils.getString(context(), "schoolMark", ""));
    }

    @Test
    public void offlineWithSavedMemberGoesStraightToMainScreen() throws Exception {
        saveServerSetting(server);
        PrefUtils.putInt(context(), "lastCode", 1000);
        logInTeacher("Teacher2024");
        ConnectivityManager connectivity = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. No LOGIN answer is registered here, yet the
        // saved member alone is enough to open the main screen.
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(MainCompatActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
