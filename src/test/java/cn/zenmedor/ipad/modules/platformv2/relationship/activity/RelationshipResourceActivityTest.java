/*
 * Tests the related-resources screen opened for content 302. The first test checks the tab count
 * and that the first tab's grid fills from the related-content endpoint. The second walks the
 * paging path: a first page of 20, a failed second page, a tap on the failed row, and a retry that
 * succeeds. PostedRequests keeps the form fields that were sent, so the retried page number can be
 * checked.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import java.util.Collections;

/**
 * Related resources come in six tabs; the first lists the related works LIST_RELATIVE_CONTENT
 * gives for the resource.
 */
@RunWith(RobolectricTestRunner.class)
public class RelationshipResourceActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * As used here, last() returns the form fields of the newest request posted to an endpoint.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void listsTheRelatedWorks() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_RELATIVE_CONTENT, "{\"result\":\"success\",\"root\":["
                + "{\"id\":11,\"title\":\"静物一\",\"catId\":1},{\"id\":12,\"title\":\"静物二\",\"catId\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationshipResourceActivity.class).putExtra("contentId", 302);
        RelationshipResourceActivity activity = Robolectric.buildActivity(RelationshipResourceActivity.class, intent).setup().get();
        // The screen must build six tabs.
        assertEquals(6, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());

        RecyclerView works = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() >= 2);
    }

    @Test
    public void aFailedNextPageOfRelatedWorksIsAskedForAgain() throws Exception {
        logIn(1, "no");
        String row = "{\"id\":11,\"title\":\"静物一\",\"catId\":1}";
        // Twenty copies of one row form the first page. The test then counts pages of 20: 20 after
        // the first page, and 40 after a second one.
        String fullPage = "{\"result\":\"success\",\"root\":[" + String.join(",", Collections.nCopies(20, row)) + "]}";
        server.answer(HttpServerURI.LIST_RELATIVE_CONTENT, fullPage);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelationshipResourceActivity.class).putExtra("contentId", 302);
        RelationshipResourceActivity activity = Robolectric.buildActivity(RelationshipResourceActivity.class, intent).setup().get();
        RecyclerView works = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> works.getAdapter() != null && works.getAdapter().getItemCount() >= 20);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) works.getAdapter();

        // scrolled to the end, the grid asks for page 2, which fails; a tap on the failed row asks again
        server.answer(HttpServerURI.LIST_RELATIVE_CONTENT, "{\"result\":\"failed\",\"message\":\"查询失败\"}");
        // With 20 data rows at positions 0 to 19, position 20 is the row after them, the one
        // tapped later to retry.
        works.scrollToPosition(20);
        layOut(works);
        StubServerRule.await(() -> "查询失败".equals(toast()));
        // The full page is restored before the retry tap, so the retried page brings another 20
        // rows: 20 + 20 = 40.
        server.answer(HttpServerURI.LIST_RELATIVE_CONTENT, fullPage);
        layOut(works).findViewHolderForAdapterPosition(20).itemView.performClick();
        layOut(works);
        StubServerRule.await(() -> adapter.getData().size() == 40);
        // The newest request's pageNum must be "2", showing that the retry asked for the same page
        // again rather than moving on to page 3.
        assertEquals("2", posted.last(HttpServerURI.LIST_RELATIVE_CONTENT).get("pageNum"));
    }
}
