/*
 * Builds the system news screen the way the org news dialog's "more" button opens it, waits until
 * its adapter holds the served news, and checks that the second title keeps its place.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.news.SysNewsActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.OrgNews;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** The old system news, opened as the org news dialog's "more" opens it, lists the stand-in's news. */
@RunWith(RobolectricTestRunner.class)
public class OldSystemNewsScreenTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void sysNewsShowsTheOrgsNews() throws Exception {
        logIn(1, "no");
        // Two news items are served in this order, each with an id, title, content and a numeric
        // createTime.
        server.answer(HttpServerURI.ORG_SYS_NEWS, "{\"result\":\"success\",\"root\":["
                + "{\"id\":121,\"title\":\"寒假放假通知\",\"content\":\"一月二十日起放假\",\"createTime\":1765756800000},"
                + "{\"id\":122,\"title\":\"美术展开幕\",\"content\":\"周五下午\",\"createTime\":1765843200000}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SysNewsActivity.class);
        SysNewsActivity activity = Robolectric.buildActivity(SysNewsActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter();
        // At least 2 rows, so anything extra the screen adds does not fail the test.
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        // Index 1 must be 美术展开幕, the second item served.
        assertEquals("美术展开幕", ((OrgNews) adapter.getData().get(1)).getTitle());
    }
}
