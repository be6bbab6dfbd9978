/*
 * Opens SchoolURLActivity on a fixed server path and drives its page-to-app bridge. A JsResult is
 * built by reflection over a no-op receiver and handed straight to the screen's
 * WebChromeClient.onJsAlert, just as a script's alert() would reach it. The next activity the
 * screen started is then read back and consumed.
 */
package cn.zenmedor.ipad.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;

/**
 * For the web page tests: a school web page open in SchoolURLActivity, and what its script hands
 * the app through alert(), which the screen's WebChromeClient takes as its bridge.
 */
public final class SchoolPages {

    private SchoolPages() {
    }

    /** The school page screen as the school tab opens a function's page (its server path). */
    public static SchoolURLActivity open() {
        // The "url" extra is a server-relative path, not a full address.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolURLActivity.class)
                .putExtra("url", "/school/index.html");
        // setup() runs create, start and resume, so the WebView and its chrome client exist before
        // alert is called.
        return Robolectric.buildActivity(SchoolURLActivity.class, intent).setup().get();
    }

    /** The page's script calls alert(message); returns the next screen it started, or null. */
    public static Intent alert(Activity page, String message) throws ReflectiveOperationException {
        WebView view = page.findViewById(R.id.web_view);
        // JsResult's public constructor takes this nested interface, which is not accessible at
        // compile time. So both the interface and the constructor are reached by reflection.
        Class<?> receiver = Class.forName("android.webkit.JsResult$ResultReceiver");
        // The proxy answers every call with null, so confirm() or cancel() on the result do
        // nothing.
        Object ignored = Proxy.newProxyInstance(receiver.getClassLoader(), new Class<?>[]{receiver}, (p, m, a) -> null);
        JsResult result = (JsResult) JsResult.class.getConstructor(receiver).newInstance(ignored);
        // Uses the WebView's current URL as the alert's origin.
        Shadows.shadowOf(view).getWebChromeClient().onJsAlert(view, view.getUrl(), message, result);
        // getNextStartedActivity removes the intent it returns, so a second call does not return
        // the same screen again.
        return Shadows.shadowOf(page).getNextStartedActivity();
    }
}
