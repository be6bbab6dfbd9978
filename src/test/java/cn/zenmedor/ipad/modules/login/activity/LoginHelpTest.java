/*
 * Walks the login screen's help links against a stub server. The first test answers the FAQ list
 * and customer service endpoints and taps the login error link. It opens the list, taps the first
 * row to show the answer HTML in a web view, then follows the toolbar's right text to the service
 * page and compares the loaded HTML. The second test clears the member and checks that the
 * question link loads a fixed help page path on the server's host. Each next screen is built from
 * the intent that awaitStarted returns.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.news.WebURLWidthLogoActivity;
import cn.zenmedor.ipad.activity.school.SchoolURLActivity;
import cn.zenmedor.ipad.activity.start.LoginActivity;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.StartSupport.awaitStarted;
import static cn.zenmedor.ipad.testsupport.StartSupport.saveServerSetting;
import static org.junit.Assert.assertEquals;

/** From the login form's help links to the FAQ list, an answer, the customer service page and help and feedback. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelpTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void helpListAndCustomerServicePage() throws Exception {
        // Points the app's saved server setting at the stub server before any screen is built.
        saveServerSetting(server);
        // Both answers are registered before LoginActivity starts, so the list and the service
        // page get them on their first load.
        server.answer(HttpServerURI.FIND_LIST_FOR_PROBLEM, "{\"result\":\"success\",\"root\":"
                + "[{\"id\":1,\"title\":\"忘记密码怎么办？\",\"content\":\"<p>点忘记密码，用手机验证码重设。</p>\"}]}");
        server.answer(HttpServerURI.PAGE_CUSTOMER_SERVICE_CENTER, "<p>客服电话 400-000-0000</p>");
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        click(login.findViewById(R.id.tbLoginError));
        Intent help = awaitStarted();
        Activity list = Robolectric.buildActivity(LoginFindForProblemActivity.class, help).setup().get();
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // The list loads asynchronously, so the row is tapped only after at least one item exists.
        StubServerRule.await(() -> recycler.getAdapter().getItemCount() > 0);

        // layOut gives the recycler a size so that a view holder exists for position 0 before its
        // click.
        layOut(recycler).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity answer = Robolectric.buildActivity(WebURLWidthLogoActivity.class, awaitStarted()).setup().get();
        // The answer screen shows the entry's content field through loadDataWithBaseURL, and the
        // HTML is compared exactly as a string.
        assertEquals("<p>点忘记密码，用手机验证码重设。</p>",
                Shadows.shadowOf((WebView) answer.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);

        // The toolbar belongs to the list screen, which is still live after the answer screen was
        // built.
        click(list.findViewById(R.id.toolbar_right_text));
        Activity service = Robolectric.buildActivity(CommonHelpActivity.class, awaitStarted()).setup().get();
        WebView web = service.findViewById(R.id.web_view);
        // Polls until the service page HTML fetched from the server has been loaded into the web
        // view.
        StubServerRule.await(() -> Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null);

        assertEquals("客服中心", ((TextView) service.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("<p>客服电话 400-000-0000</p>", Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void helpAndFeedbackLoadsFromTheAppsHost() throws Exception {
        saveServerSetting(server);
        // With no member set, the link must still build its URL from the server host alone.
        MemberInfo.getInstance().setMember(null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        click(login.findViewById(R.id.tv_question));
        Activity page = Robolectric.buildActivity(SchoolURLActivity.class, awaitStarted()).setup().get();

        assertEquals("http://" + server.host() + "/SchoolManage/helpAndFeedback/views/helpAndFeedback.html",
                Shadows.shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
