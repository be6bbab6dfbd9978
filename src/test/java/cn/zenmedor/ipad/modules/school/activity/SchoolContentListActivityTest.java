/*
 * Two Robolectric tests cover the campus content list screen against a stubbed server. The first
 * serves three contents of contentType 1, 2 and 4, taps each row and checks which screen each
 * starts; it then builds the web screen from the captured intent and checks that its WebView loads
 * the page path joined to the stub server's host. The second covers paging: a first page of 20
 * rows, a failing second page whose error message shows as a toast, and a tap on the failed row
 * that asks for page 2 again and brings the list to 40.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import java.util.Collections;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A campus showcase module lists its contents; image, video and web contents open their screens. */
@RunWith(RobolectricTestRunner.class)
public class SchoolContentListActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Records the requests the screen posts, so the page number of the last list request can be
     * read back.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    /**
     * Returns the class name of the last started intent after tapping the row; the list must be
     * laid out first, since findViewHolderForAdapterPosition returns null for a position with no
     * bound view holder.
     */
    private static String opened(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return started().getComponent().getClassName();
    }

    @Test
    public void contentsOpenByType() throws Exception {
        logIn(2, 5);
        // One row per contentType: 1 with an image path, 2 with a video path and 4 with a relative
        // web page URL.
        server.answer(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":31,\"title\":\"作品\",\"contentType\":1,\"attachment\":{\"fileRemotePath\":\"/pic/a.jpg\"}},"
                + "{\"id\":32,\"title\":\"运动会\",\"contentType\":2,\"attachment\":{\"fileRemotePath\":\"/video/a.mp4\"}},"
                + "{\"id\":33,\"title\":\"校园新闻\",\"contentType\":4,\"webPage\":{\"url\":\"/mobile/interface/news.html\"}}]}");
        // The module id, name and contentType travel as intent extras, as the screen is opened
        // from the module list.
        SchoolContentListActivity activity = Robolectric.buildActivity(SchoolContentListActivity.class, new Intent()
                .putExtra("moduleId", 9).putExtra("moduleName", "活动").putExtra("contentType", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // At least three items must be present so positions 0 to 2 exist.
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 3);
        // Forces a layout so the rows get view holders before they are clicked.
        layOut(list);

        // Compared by class-name suffix, since the target screens are not imported here.
        assertTrue(opened(list, 0).endsWith("ImageResourcePreviewActivity"));
        assertTrue(opened(list, 1).endsWith("VideoDetailsActivity"));
        // This row is clicked by hand rather than through `opened`, because the full intent is
        // kept to start the web screen.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent web = started();
        assertEquals(SchoolWebContentActivity.class.getName(), web.getComponent().getClassName());

        // The web screen asks for its content again; this answer is registered before the screen
        // is built and carries the same id 33 and relative URL.
        server.answer(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT, "{\"result\":\"success\",\"root\":{\"id\":33,\"contentType\":4,"
                + "\"webPage\":{\"url\":\"/mobile/interface/news.html\"}}}");
        SchoolWebContentActivity page = Robolectric.buildActivity(SchoolWebContentActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        StubServerRule.await(() -> ("http://" + server.host() + "/mobile/interface/news.html").equals(Shadows.shadowOf(webView).getLastLoadedUrl()));
    }

    @Test
    public void aFailedNextPageOfContentsIsAskedForAgain() throws Exception {
        logIn(2, 5);
        // One image row, repeated to make a full page.
        String row = "{\"id\":31,\"title\":\"作品\",\"contentType\":1,\"attachment\":{\"fileRemotePath\":\"/pic/a.jpg\"}}";
        // Twenty copies of the row make the first page, so the list treats more pages as possible.
        String fullPage = "{\"result\":\"success\",\"root\":[" + String.join(",", Collections.nCopies(20, row)) + "]}";
        server.answer(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST, fullPage);
        SchoolContentListActivity activity = Robolectric.buildActivity(SchoolContentListActivity.class, new Intent()
                .putExtra("moduleId", 9).putExtra("moduleName", "活动").putExtra("contentType", 1)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // Waits on the adapter's data size rather than item count, so load-more rows are not
        // counted.
        StubServerRule.await(() -> adapter.getData().size() == 20);

        // scrolled to the end, the list asks for page 2, which fails; a tap on the failed row asks again
        server.answer(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST, "{\"result\":\"failed\",\"message\":\"查询失败\"}");
        // Position 20 is one past the last data row, which is the load-more row; laying it out
        // starts the page 2 request that the failure answer meets.
        list.scrollToPosition(20);
        layOut(list);
        // The toast carries the server's failure message from the answer.
        StubServerRule.await(() -> "查询失败".equals(toast()));
        // The full page is put back before the retry, so the repeated request succeeds.
        server.answer(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST, fullPage);
        // Tapping the failed load-more row at position 20 asks for the same page again.
        layOut(list).findViewHolderForAdapterPosition(20).itemView.performClick();
        layOut(list);
        // Example: 20 rows from page 1 plus 20 from the retried page 2 give 40.
        StubServerRule.await(() -> adapter.getData().size() == 40);
        // The retried request still asks for page 2, so the failure did not advance the page
        // counter.
        assertEquals("2", posted.last(HttpServerURI.FIND_ORG_INDEX_MODULE_CONTENT_LIST).get("pageNum"));
    }
}
