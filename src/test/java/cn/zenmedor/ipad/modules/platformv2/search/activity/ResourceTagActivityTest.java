/*
 * Checks the tag filter screen. The tag endpoint returns two categories, and the level-2 list must
 * show the first category's two children. Confirming with nothing checked must show a toast. After
 * two rows are checked, confirming must start the text search with both tag names joined.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The tag filter shows the first category's tags from GET_RESOURCE_TAG; the checked tags are
 * searched together, and nothing checked is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceTagActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void checkedTagsAreSearchedTogether() throws Exception {
        logIn(1, "no");
        // Only the first category, 题材, has children. The second, 年级, has an empty children list,
        // and none of its tags appear.
        server.answer(HttpServerURI.GET_RESOURCE_TAG, "{\"result\":\"success\",\"root\":[{\"id\":1,\"name\":\"题材\",\"children\":["
                + "{\"id\":11,\"name\":\"静物\"},{\"id\":12,\"name\":\"风景\"}]},{\"id\":2,\"name\":\"年级\",\"children\":[]}]}");
        ResourceTagActivity activity = Robolectric.buildActivity(ResourceTagActivity.class).setup().get();
        RecyclerView tags = activity.findViewById(R.id.recycler_view_level2);
        StubServerRule.await(() -> tags.getAdapter().getItemCount() == 2);

        // Confirm is pressed before anything is checked, and it must show the refusal toast.
        click(activity.findViewById(R.id.tb_sure));
        assertEquals("您还没有选择任何标签", toast());

        // Row 1 (风景) is checked before row 0 (静物). The expected "风景,静物" follows that click order,
        // joined by a comma, not the list order.
        layOut(tags).findViewHolderForAdapterPosition(1).itemView.performClick();
        tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Discards earlier starts so the following started() returns the search Intent.
        started();
        click(activity.findViewById(R.id.tb_sure));
        Intent search = started();
        assertEquals(SearchResourceActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("风景,静物", search.getStringExtra("searchContent"));
    }
}
