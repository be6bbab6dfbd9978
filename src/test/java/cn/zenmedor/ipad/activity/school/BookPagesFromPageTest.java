/*
 * Opens the school page through SchoolPages, makes it receive the bookpagebookpage call, and
 * checks two things: that the intent started in response targets the collected book pages screen,
 * and that this screen, built from that intent, shows 图集单页 as its toolbar title.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.book.BookSingleCollectActivity;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.SchoolPages;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static org.junit.Assert.assertEquals;

/** The page's "book pages" call opens the collected book pages screen. */
@RunWith(RobolectricTestRunner.class)
public class BookPagesFromPageTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void bookPagesCallOpensCollectedPages() throws Exception {
        ContentSupport.logIn(1, "no");

        // alert() returns the intent the page started in response to the call, which is then both
        // checked and reused to build the screen.
        Intent started = SchoolPages.alert(SchoolPages.open(), "bookpagebookpage");
        assertEquals(BookSingleCollectActivity.class.getName(), started.getComponent().getClassName());
        // Building the screen from that same intent means the title is checked with exactly the
        // extras the page supplied.
        BookSingleCollectActivity screen = Robolectric.buildActivity(BookSingleCollectActivity.class, started).setup().get();
        assertEquals("图集单页", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
