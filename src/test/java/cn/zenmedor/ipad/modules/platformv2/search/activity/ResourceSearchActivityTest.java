/*
 * Checks where the resource search box sends the user. A helper types text, presses the confirm
 * button and waits for the next started Intent. One test calls it three times on the same
 * activity. The content base info and 3D photo endpoints are stubbed up front so that series-code
 * lookups have answers.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.Multi3DPictureActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A typed series code opens its resource's own screen (picture book for series 10, the multi
 * 3D screen for series 16); other text goes to the text search.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceSearchActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Returns the Intent started by one search. It discards earlier starts first, so an Intent
     * from a previous search is never returned.
     */
    private Intent search(ResourceSearchActivity activity, String text) throws Exception {
        started();
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        click(activity.findViewById(R.id.tb_sure));
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the Intent it polls for, since a lambda cannot
        // assign a local variable. The wait ends the first time started() returns non-null.
        StubServerRule.await(() -> (next[0] = started()) != null);
        return next[0];
    }

    @Test
    public void seriesCodesOpenTheirScreens() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_CONTENT_BASE_INFO, "{\"result\":\"success\",\"root\":{\"id\":123,\"title\":\"小猫钓鱼\"}}");
        server.answer(HttpServerURI.FIND_3D_PHOTO_BY_ID, "{\"result\":\"success\",\"root\":{\"id\":7,\"title\":\"石膏像\"}}");
        ResourceSearchActivity activity = Robolectric.buildActivity(ResourceSearchActivity.class).setup().get();

        // The title 小猫钓鱼 appears only in the stubbed base info answer, so finding it in the Intent
        // shows that the lookup's result was passed to the book screen.
        Intent book = search(activity, "1110123-2");
        assertEquals(BookPreviewActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(123, book.getIntExtra("contentId", 0));
        assertEquals("小猫钓鱼", book.getStringExtra("title"));

        // This code must open the multi 3D screen with seriesCode "16" as a string extra.
        Intent multi3d = search(activity, "11167");
        assertEquals(Multi3DPictureActivity.class.getName(), multi3d.getComponent().getClassName());
        assertEquals("16", multi3d.getStringExtra("seriesCode"));

        // Text that is not a series code goes straight to SearchResourceActivity, with the raw
        // text as searchContent.
        Intent text = search(activity, "水彩");
        assertEquals(SearchResourceActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("水彩", text.getStringExtra("searchContent"));
    }
}
