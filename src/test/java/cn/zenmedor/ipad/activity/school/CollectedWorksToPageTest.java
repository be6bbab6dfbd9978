/*
 * Opens the school page, makes it receive the collectworks call, and builds the picker from the
 * intent it starts, fed by two canned works. The test ticks the second work and confirms the
 * choice. The picker's result is then handed back to the page, which must load a JavaScript call
 * carrying only the ticked work.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectCollectPictureActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.SchoolPages;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The page asks for collected works; the ticked one goes back into the page. */
@RunWith(RobolectricTestRunner.class)
public class CollectedWorksToPageTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void tickedWorkIsInsertedIntoThePage() throws Exception {
        ContentSupport.logIn(1, "no");
        // The second work, post 52 with attachment 10, is the one ticked below, and its ids and
        // path are what the final JavaScript call must contain.
        server.answer(HttpServerURI.MY_CURSE, "{\"result\":\"success\",\"root\":["
                + "{\"post\":{\"id\":51,\"attachment\":{\"id\":9,\"fileRemotePath\":\"works/51.jpg\"}}},"
                + "{\"post\":{\"id\":52,\"attachment\":{\"id\":10,\"fileRemotePath\":\"works/52.jpg\"}}}]}");
        SchoolURLActivity page = SchoolPages.open();

        // alert() returns the intent the page started for the call, and that intent is then used
        // to build the picker.
        Intent picker = SchoolPages.alert(page, "collectworks");
        assertEquals(SelectCollectPictureActivity.class.getName(), picker.getComponent().getClassName());
        SelectCollectPictureActivity screen = Robolectric.buildActivity(SelectCollectPictureActivity.class, picker).setup().get();
        RecyclerView list = ContentSupport.layOut(screen.findViewById(R.id.recyclerView));
        // At least two items must be loaded, and the list laid out again, before a view holder
        // exists for position 1.
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 2);
        ContentSupport.layOut(list);
        // Position 1 is post 52; clicking it ticks that work, and the action_sure action view
        // confirms the choice.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_sure).getActionView().performClick();

        // receiveResult passes the picker's result code and intent to the page as
        // onActivityResult, since the two activities were built separately.
        shadowOf(page).receiveResult(picker, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        WebView web = page.findViewById(R.id.web_view);
        // The expected URL holds a one-element JSON array: attId 10, checked false, the work's
        // path, 52 as both id and postIds, and type 0.
        assertEquals("javascript:insertBooksPing('[{\"attId\":10,\"checked\":false,\"fileRemotePath\":\"works/52.jpg\",\"id\":52,\"postIds\":52,\"type\":0}]')",
                shadowOf(web).getLastLoadedUrl());
    }
}
