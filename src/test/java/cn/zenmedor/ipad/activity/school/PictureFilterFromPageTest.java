/*
 * The school page's "systemphoto" message starts SelectFilterActivity, which loads
 * WORK_FILTRATE_ALL from the stub server into a ListView. Each row of that list holds a GridView
 * of one second-level tag's third-level tags. The test lays out the window and checks that every
 * cell is visible inside the list's bottom and a 1280-pixel width. It then taps one cell and
 * confirms that the sure button starts SelectPictureFilterActivity with only that tag.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.SelectFilterActivity;
import cn.zenmedor.ipad.activity.SelectPictureFilterActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Tags;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.SchoolPages;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page asks for system photos; the filter shows every third-level tag of each row, and the
 * tapped one goes on to the pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureFilterFromPageTest {

    /**
     * A fresh stub server for each test.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void everyTagShowsAndTheTappedOneGoesOn() throws Exception {
        ContentSupport.logIn(1, "no");
        // One top tag with two second-level rows, holding 5 third tags (411 to 415) and 2 (421,
        // 422); these counts are the expected cells below.
        server.answer(HttpServerURI.WORK_FILTRATE_ALL, "{\"result\":\"success\",\"root\":[{\"id\":40,\"name\":\"素描\",\"secondTags\":["
                + "{\"id\":41,\"name\":\"石膏\",\"thirdTags\":[{\"id\":411,\"name\":\"几何体\"},{\"id\":412,\"name\":\"五官\"},"
                + "{\"id\":413,\"name\":\"胸像\"},{\"id\":414,\"name\":\"全身像\"},{\"id\":415,\"name\":\"组合\"}]},"
                + "{\"id\":42,\"name\":\"头像\",\"thirdTags\":[{\"id\":421,\"name\":\"男青年\"},{\"id\":422,\"name\":\"老人\"}]}]}]}");
        SchoolURLActivity page = SchoolPages.open();

        Intent picker = SchoolPages.alert(page, "systemphoto");
        assertEquals(SelectFilterActivity.class.getName(), picker.getComponent().getClassName());
        SelectFilterActivity screen = Robolectric.buildActivity(SelectFilterActivity.class, picker).setup().get();
        ListView list = screen.findViewById(R.id.lv_filtrate_right);
        // The rows arrive asynchronously, so the wait needs the adapter and at least the 2 rows.
        StubServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
        // Lays out the whole window so that window positions and sizes are real.
        View window = ContentSupport.layOut(screen.getWindow().getDecorView());
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // The list's bottom edge in window coordinates, the limit each cell must stay above.
        int listBottom = at[1] + list.getHeight();
        // Expected cells per row, in the order of the secondTags answer.
        int[] tags = {5, 2};
        for (int row = 0; row < tags.length; row++) {
            GridView grid = list.getChildAt(row).findViewById(R.id.grid_view);
            // A row showing fewer cells than its tags fails here, naming the row.
            assertEquals("row " + row + " cells", tags[row], grid.getChildCount());
            for (int cell = 0; cell < tags[row]; cell++) {
                View shown = grid.getChildAt(cell);
                shown.getLocationInWindow(at);
                // Each cell needs a height and must end above the list's bottom and within 1280 px
                // across; a clipped or cut-off cell fails.
                assertTrue("row " + row + " cell " + cell + " on screen", shown.getHeight() > 0
                        && at[1] + shown.getHeight() <= listBottom && at[0] + shown.getWidth() <= 1280);
            }
        }

        GridView first = list.getChildAt(0).findViewById(R.id.grid_view);
        // Cell 4 of row 0 is the fifth tag of the first row, id 415.
        first.getChildAt(4).findViewById(R.id.tv).performClick();
        // Lays out again so the row's selected text reflects the tap.
        ContentSupport.layOut(window);
        assertEquals("组合", ((TextView) list.getChildAt(0).findViewById(R.id.tv_selected)).getText().toString());
        ContentSupport.click(screen.findViewById(R.id.bt_work_filtrate_sure));
        Intent pictures = shadowOf(screen).getNextStartedActivity();
        assertEquals(SelectPictureFilterActivity.class.getName(), pictures.getComponent().getClassName());
        // The pictures screen gets type 1; -1 is the default when the extra is missing.
        assertEquals(1, pictures.getIntExtra("type", -1));
        // The tags extra must hold exactly one tag, the tapped id 415, and nothing from the other
        // row.
        List<Tags> chosen = (List<Tags>) pictures.getSerializableExtra("tags");
        assertEquals(1, chosen.size());
        assertEquals(Integer.valueOf(415), chosen.get(0).getId());
    }
}
