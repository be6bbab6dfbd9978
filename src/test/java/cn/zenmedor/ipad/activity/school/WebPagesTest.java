/*
 * Checks which URLs the school web screens load and one JavaScript bridge call. Each test logs in
 * through SchoolSupport.logIn and builds WebActivity, H5WebUrlActivity or SchoolURLActivity with a
 * relative "url" extra. The loaded URL is then read from the web view's Robolectric shadow.
 * Relative paths are expected on the stub server's host, and WebActivity appends memberId, orgId,
 * roleId and memberName, then any "params" entries. The last test takes the interface registered
 * as "WebView" and calls nav2CourseTrack by reflection.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Method;
import java.util.HashMap;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.H5WebUrlActivity;
import cn.zenmedor.ipad.modules.managev2.common.activity.WebActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;

/** The school web pages load on the app's host with the member's parameters; the JS bridge opens native screens. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * A fresh stub server per test; its host is the expected host in every URL.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns the last URL the web view with the given id loaded, as recorded by its shadow.
     */
    private static String loaded(android.app.Activity activity, int webViewId) {
        return Shadows.shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void aSchoolFunctionPageCarriesTheMember() {
        logIn(1, 5);
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", "/pad/page/function.html")).setup().get();
        // On this page memberName is expected unencoded, while the form page below expects it
        // percent-encoded.
        assertEquals("http://" + server.host() + "/pad/page/function.html?memberId=1001&orgId=1&roleId=1&memberName=王芳",
                loaded(web, R.id.web_view));
    }

    @Test
    public void aFormPageCarriesItsOwnParameters() {
        // The first logIn argument shows up as roleId 4 in the expected URL.
        logIn(4, 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("functionId", "21");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent()
                .putExtra("url", "/pad/interface/pageJiandaoyun.do").putExtra("params", params)).setup().get();
        // The functionId entry from params comes after the member parameters.
        assertEquals("http://" + server.host() + "/pad/interface/pageJiandaoyun.do?memberId=1001&orgId=1&roleId=4&memberName=%E7%8E%8B%E8%8A%B3&functionId=21",
                loaded(web, R.id.web_view));
    }

    @Test
    public void aHelpPageLoadsOnTheAppsHost() {
        logIn(1, 5);
        H5WebUrlActivity web = Robolectric.buildActivity(H5WebUrlActivity.class,
                new Intent().putExtra("url", "/SchoolManage/useTutorial/useTutorial.html")).setup().get();
        // H5WebUrlActivity only prepends the host and adds no member parameters.
        assertEquals("http://" + server.host() + "/SchoolManage/useTutorial/useTutorial.html", loaded(web, R.id.web_view));
    }

    @Test
    public void theBridgeOpensTheCourseTrack() throws Exception {
        logIn(1, 5);
        SchoolURLActivity web = Robolectric.buildActivity(SchoolURLActivity.class,
                new Intent().putExtra("url", "/pad/page/course.html")).setup().get();
        // The bridge is whatever object the page registered under the name "WebView".
        Object bridge = Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("WebView");
        // The method is looked up on the bridge's runtime class, and setAccessible also lets a
        // non-public method be invoked.
        Method nav = bridge.getClass().getDeclaredMethod("nav2CourseTrack", String.class);
        nav.setAccessible(true);
        nav.invoke(bridge, "12");
        Intent track = started();
        assertEquals(CourseTrackListActivity.class.getName(), track.getComponent().getClassName());
        // The course track screen must receive an httpParams extra.
        assertEquals(true, track.hasExtra("httpParams"));
    }
}
