package cn.zenmedor.ipad.modules.mine.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * P5: the browsing history groups the records FIND_LIST_FOR_BROWSING_RECORD gives by day;
 * clearing it closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void groupsByDayAndClears() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_LIST_FOR_BROWSING_RECORD, "{\"result\":\"success\",\"root\":["
                + "{\"id\":1,\"contentId\":55,\"catId\":4,\"title\":\"小猫钓鱼\",\"createTimeYmd\":\"2026-12-14\"},"
                + "{\"id\":2,\"contentId\":7,\"catId\":1,\"title\":\"水彩花卉\",\"createTimeYmd\":\"2026-12-14\"},"
                + "{\"id\":3,\"contentId\":8,\"catId\":3,\"title\":\"素描入门\",\"createTimeYmd\":\"2026-12-13\"}]}");
        BrowsingHistoryActivity activity = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        server.answer(HttpServerURI.DEL_BROWSING_RECORD, "{\"result\":\"success\"}");
        click(activity.findViewById(R.id.tvRightBtn));
        StubServerRule.await(activity::isFinishing);
        assertEquals(true, activity.isFinishing());
    }
}
