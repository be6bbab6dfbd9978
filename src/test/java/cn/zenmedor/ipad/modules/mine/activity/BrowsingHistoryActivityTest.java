/*
 * Runs the browsing history screen under Robolectric, with StubServerRule answering
 * FIND_LIST_FOR_BROWSING_RECORD and PostedRequests recording what the screen posts. In the first
 * test, three records with two distinct createTimeYmd values must become two adapter entries. A
 * tap on the right title button, answered by DEL_BROWSING_RECORD, must then finish the activity.
 * The second test serves a first page and swaps the answer for an empty one. It then scrolls until
 * the load-end footer shows and checks that exactly one more request was made, for page 2.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The browsing history groups the records FIND_LIST_FOR_BROWSING_RECORD gives by day;
 * clearing it closes the screen. An empty next page ends the list.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowsingHistoryActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void groupsByDayAndClears() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_LIST_FOR_BROWSING_RECORD, "{\"result\":\"success\",\"root\":["
                + "{\"id\":1,\"contentId\":55,\"catId\":4,\"title\":\"小猫钓鱼\",\"createTimeYmd\":\"2026-12-14\"},"
                + "{\"id\":2,\"contentId\":7,\"catId\":1,\"title\":\"水彩花卉\",\"createTimeYmd\":\"2026-12-14\"},"
                + "{\"id\":3,\"contentId\":8,\"catId\":3,\"title\":\"素描入门\",\"createTimeYmd\":\"2026-12-13\"}]}");
        BrowsingHistoryActivity activity = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // There are two entries for three records because the adapter data holds one group per
        // day, and the two records sharing a date share one group.
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);

        server.answer(HttpServerURI.DEL_BROWSING_RECORD, "{\"result\":\"success\"}");
        // The delete answer is registered before the tap so that the clear request finds a stub.
        click(activity.findViewById(R.id.tvRightBtn));
        StubServerRule.await(activity::isFinishing);
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void anEmptyNextPageEndsTheList() throws Exception {
        logIn(1, "no");
        StringBuilder page = new StringBuilder("{\"result\":\"success\",\"root\":[");
        // Twenty records, all with the same date, so the awaited adapter size below is one day
        // group rather than twenty rows.
        for (int i = 1; i <= 20; i++) {
            page.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"contentId\":").append(i)
                    .append(",\"catId\":1,\"title\":\"作品").append(i).append("\",\"createTimeYmd\":\"2026-12-14\"}");
        }
        server.answer(HttpServerURI.FIND_LIST_FOR_BROWSING_RECORD, page.append("]}").toString());
        BrowsingHistoryActivity activity = Robolectric.buildActivity(BrowsingHistoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);

        // the list shown to its end asks for page 2, which is empty
        server.answer(HttpServerURI.FIND_LIST_FOR_BROWSING_RECORD, "{\"result\":\"success\",\"root\":[]}");
        // The scroll is repeated inside the poll, since each pass may change the item count or add
        // the footer. The wait ends only when brvah_load_end, the adapter's end-of-data footer, is
        // laid out and visible.
        StubServerRule.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            View end = layOut(list).findViewById(R.id.brvah_load_end);
            return end != null && end.getVisibility() == View.VISIBLE;
        });
        // Two requests in all: the initial page and one request for page 2. Another request after
        // the empty page would make this three.
        assertEquals(2, posted.all(HttpServerURI.FIND_LIST_FOR_BROWSING_RECORD).size());
        // pageNum is posted as a string, so the last recorded parameters are compared with "2".
        assertEquals("2", posted.last(HttpServerURI.FIND_LIST_FOR_BROWSING_RECORD).get("pageNum"));
    }
}
