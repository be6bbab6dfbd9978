/*
 * Robolectric tests that build the two older works screens against canned server answers and check
 * what their lists and filter panel show. Each test logs a member in through ContentSupport and
 * registers a JSON answer on the StubServerRule for each endpoint the screen asks for. It then
 * starts the activity with the extras its callers pass. Requests answer off the main thread, so
 * every check on adapter data first waits with StubServerRule.await. Views are measured with
 * layOut before heights or positions are read, and taps go through ContentSupport.click so
 * ButterKnife's debounce cannot swallow them.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.WorkPictureChildTypeActivity;
import cn.zenmedor.ipad.activity.picture.PictureDetailVersion2Activity;
import cn.zenmedor.ipad.activity.work.WorkActivityV3;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.pojo.ArtTypeV2;
import cn.zenmedor.ipad.pojo.MainHomePicModle;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The old works child types, opened for a parent type as the works tab opens it, list the
 * stand-in's types; the old works screen, opened as the main screen opens it, shows on every tab
 * (精选 ... 其他经典) rows of its list, its filter icon opens the filter panel, where each
 * second-level row shows all its tags (更多 shows the rest) and 确定 closes it and loads the tab's
 * list with the checked tag, and a work opens the picture detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OldWorkScreensTest {

    /**
     * Holds the registered answers for the whole test; they are registered before the activity is
     * built so that requests made while it starts already find them.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Records each request posted to the stub server, read back with posted.all(uri) as parameter
     * maps for the final filter check.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void childTypesShowTheParentsTypes() throws Exception {
        // Role 1 and expired "no"; logIn saves the member both to the database and to MemberInfo
        // before the screen reads it.
        logIn(1, "no");
        // Two child types; the second, 花鸟, is the one asserted at index 1 below.
        server.answer(HttpServerURI.LIST_HOME_TYPE_BY_PARENT_ID, "{\"result\":\"success\",\"root\":["
                + "{\"id\":7,\"name\":\"山水\",\"icon\":\"\"},{\"id\":8,\"name\":\"花鸟\",\"icon\":\"\"}]}");
        // Only the parent's name is checked, as the text the screen's tv_title must show.
        ArtTypeV2 parent = new ArtTypeV2();
        parent.id = 1;
        parent.name = "国画";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkPictureChildTypeActivity.class)
                .putExtra("type", 2).putExtra("parentArtType", parent);
        WorkPictureChildTypeActivity activity = Robolectric.buildActivity(WorkPictureChildTypeActivity.class, intent).setup().get();

        // The adapter is taken once and its data list fills later when the answer arrives, so the
        // await polls this same adapter.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // Two rows means both types arrived; with fewer, get(1) would throw instead of failing
        // cleanly.
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("国画", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("花鸟", ((ArtTypeV2) adapter.getData().get(1)).name);
    }

    // the window is the tablet's 1280x800, as layOut lays it out: a list whose size changes between
    // passes rebuilds its rows, and so would fold the 更多 grid again
    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void worksTabsShowTheirListsAndTheFilterPanel() throws Exception {
        logIn(1, "no");
        // Filter tree: tag 40 has 素描 with seven third-level tags (five plus 更多 when folded) and 色彩
        // with three; tag 50's second-level tags have no third level.
        server.answer(HttpServerURI.WORK_FILTRATE_ALL, "{\"result\":\"success\",\"root\":["
                + "{\"id\":40,\"name\":\"高分试卷\",\"secondTags\":[{\"id\":41,\"name\":\"素描\",\"thirdTags\":["
                + "{\"id\":411,\"name\":\"石膏\"},{\"id\":412,\"name\":\"静物\"},{\"id\":413,\"name\":\"头像\"},{\"id\":414,\"name\":\"半身\"},"
                + "{\"id\":415,\"name\":\"全身\"},{\"id\":416,\"name\":\"场景\"},{\"id\":417,\"name\":\"默写\"}]},"
                + "{\"id\":42,\"name\":\"色彩\",\"thirdTags\":[{\"id\":421,\"name\":\"水粉\"},{\"id\":422,\"name\":\"水彩\"},{\"id\":423,\"name\":\"油画\"}]}]},"
                + "{\"id\":50,\"name\":\"雕塑\",\"secondTags\":[{\"id\":51,\"name\":\"石雕\"},{\"id\":52,\"name\":\"木雕\"}]}]}");
        // Every list the six tabs may ask for gets at least two rows, which the per-tab await
        // below needs.
        server.answer(HttpServerURI.INDEX_HOME_TYPE, "{\"result\":\"success\",\"root\":{\"type\":["
                + "{\"id\":1,\"name\":\"推荐\",\"children\":[{\"id\":11,\"name\":\"静物\",\"icon\":\"/o2/b1.jpg\"},{\"id\":12,\"name\":\"人物\",\"icon\":\"/o2/b2.jpg\"}]},"
                + "{\"id\":2,\"name\":\"素描\",\"children\":[{\"id\":21,\"name\":\"石膏\",\"icon\":\"/o2/t21.jpg\"},{\"id\":22,\"name\":\"头像\",\"icon\":\"/o2/t22.jpg\"}]},"
                + "{\"id\":3,\"name\":\"色彩\",\"children\":[{\"id\":31,\"name\":\"水粉\",\"icon\":\"/o2/t31.jpg\"},{\"id\":32,\"name\":\"水彩\",\"icon\":\"/o2/t32.jpg\"}]}]}}");
        server.answer(HttpServerURI.FIND_ART_TYPES_WITH_CHILDREN, "{\"result\":\"success\",\"root\":["
                + "{\"id\":61,\"name\":\"油画\"},{\"id\":62,\"name\":\"国画\"}]}");
        server.answer(HttpServerURI.WORK_LEFT, "{\"result\":\"success\",\"root\":["
                + "{\"id\":71,\"name\":\"联考\"},{\"id\":72,\"name\":\"校考\"}]}");
        // One answer serves every WORK_FILTRATE_LIST request, including the one 确定 sends with the
        // checked tag.
        server.answer(HttpServerURI.WORK_FILTRATE_LIST, "{\"result\":\"success\",\"root\":{\"posts\":["
                + "{\"id\":501,\"memo\":\"静物一\"},{\"id\":502,\"memo\":\"静物二\"}]}}");
        // The cast gives null a type, so the compiler can choose a single putExtra overload.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkActivityV3.class)
                .putExtra("id", -1).putExtra("workHomePicModle", (MainHomePicModle) null);
        WorkActivityV3 activity = Robolectric.buildActivity(WorkActivityV3.class, intent).setup().get();

        ViewPager pager = activity.findViewById(R.id.viewPager);
        MyPagerAdapter pages = (MyPagerAdapter) pager.getAdapter();
        // Six tabs, each walked through in turn below.
        assertEquals(6, pages.getCount());
        View filtrate = activity.findViewById(R.id.layout_filtrate);
        // For each tab: select it without animation, wait for two rows, lay the window out, then
        // check that the first two rows have height and start above the list's bottom edge.
        for (int tab = 0; tab < pages.getCount(); tab++) {
            pager.setCurrentItem(tab, false);
            // getItem returns the tab's fragment, whose view exists once the pager has created it;
            // tab 0's layout names its list recycler_view, the others recyclerView.
            RecyclerView list = pages.getItem(tab).getView().findViewById(tab == 0 ? R.id.recycler_view : R.id.recyclerView);
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            StubServerRule.await(() -> rows.getData().size() >= 2);
            layOut(activity.getWindow().getDecorView());
            for (int row = 0; row < 2; row++) {
                // Adapter positions count header rows first, so with one header, row 0 is adapter
                // position 1.
                RecyclerView.ViewHolder shown = list.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount() + row);
                assertTrue(pages.getPageTitle(tab) + " shows row " + row, shown != null && shown.itemView.getHeight() > 0
                        && shown.itemView.getTop() < list.getHeight());
            }
            // Switching tabs must leave the filter panel hidden.
            assertEquals(View.GONE, filtrate.getVisibility());
        }
        // on a works tab the filter icon opens the filter panel with its menus, and 确定 closes it
        pager.setCurrentItem(1, false);
        click(activity.findViewById(R.id.iv_filtrate));
        layOut(activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, filtrate.getVisibility());
        // Two left-menu rows, matching the two top-level tags (40 and 50) in the WORK_FILTRATE_ALL
        // answer.
        assertEquals(2, ((ListView) activity.findViewById(R.id.lv_filtrate_left)).getChildCount());
        // A non-zero height shows that the 确定 button got room in the 1280x800 layout.
        assertTrue(activity.findViewById(R.id.bt_work_filtrate_sure).getHeight() > 0);
        // each second-level row's grid shows all its tags (five and 更多, or its few) on screen;
        // 更多 shows the rest, the row's last tag checks, and 确定 loads the tab's list with it
        ListView right = activity.findViewById(R.id.lv_filtrate_right);
        // Right-list row 0 holds 素描's grid and row 1 holds 色彩's, the second-level tags of the
        // first top-level tag.
        GridView sketch = right.getChildAt(0).findViewById(R.id.grid_view);
        GridView colour = right.getChildAt(1).findViewById(R.id.grid_view);
        assertCellsShown(right, sketch, "石膏", "静物", "头像", "半身", "全身", "更多");
        // Cell 5 is 更多; tapping it unfolds the grid to all seven tags.
        click(sketch.getChildAt(5).findViewById(R.id.cb));
        layOut(activity.getWindow().getDecorView());
        assertCellsShown(right, sketch, "石膏", "静物", "头像", "半身", "全身", "场景", "默写");
        // Cell 6 is 默写, id 417, the tag the later list request must carry.
        TextView last = sketch.getChildAt(6).findViewById(R.id.cb);
        click(last);
        layOut(activity.getWindow().getDecorView());
        // The checked colour is the visible sign that the tag is selected.
        assertEquals(activity.getResources().getColor(R.color.color_check_filtrate_checked), last.getCurrentTextColor());
        // a drag up that starts on a tag moves the right list to its second row
        View screen = activity.getWindow().getDecorView();
        // Down 5 pixels inside cell 4, then eight moves of 25 pixels upward, 50 ms apart; the up
        // lands where the eighth move ended, 200 pixels above the start minus the 5-pixel offset.
        int[] from = new int[2];
        sketch.getChildAt(4).getLocationInWindow(from);
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from[0] + 5, from[1] + 5, 0));
        for (int step = 1; step <= 8; step++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, step * 50, MotionEvent.ACTION_MOVE, from[0] + 5, from[1] + 5 - step * 25, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 400, MotionEvent.ACTION_UP, from[0] + 5, from[1] - 195, 0));
        layOut(screen);
        // After the drag, the three 色彩 tags must lie wholly inside the right list.
        assertCellsShown(right, colour, "水粉", "水彩", "油画");
        click(activity.findViewById(R.id.bt_work_filtrate_sure));
        // 确定 hides the panel at once; the list request it triggers is awaited below.
        assertEquals(View.GONE, filtrate.getVisibility());
        // the other tabs may still be asking for their next pages, so any request may come last
        StubServerRule.await(() -> posted.all(HttpServerURI.WORK_FILTRATE_LIST).stream()
                .anyMatch(params -> "417".equals(params.get("tagIds"))));
        // a work opens its picture detail
        RecyclerView works = pages.getItem(2).getView().findViewById(R.id.recyclerView);
        pager.setCurrentItem(2, false);
        layOut(activity.getWindow().getDecorView());
        // The detail intent must carry position 1, the same adapter position that was tapped.
        works.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Reads the intent the tap passed to startActivity.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureDetailVersion2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
    }

    /** The grid lays out a cell for each name, in order, each wholly within the list on the 1280x800 screen. */
    private static void assertCellsShown(ListView list, GridView grid, String... names) {
        // A count mismatch fails first, so a grid that is folded or was never unfolded is caught
        // before names are compared.
        assertEquals(names.length, grid.getChildCount());
        int[] shownList = new int[2];
        // Window coordinates of the list's top, the upper bound for every cell.
        list.getLocationInWindow(shownList);
        for (int cell = 0; cell < names.length; cell++) {
            View shown = grid.getChildAt(cell);
            int[] at = new int[2];
            shown.getLocationInWindow(at);
            assertEquals(names[cell], ((TextView) shown.findViewById(R.id.cb)).getText().toString());
            // A cell passes when it has height, starts at or below the list's top, and ends no
            // lower than the list's bottom or the 800-pixel window, whichever is higher; e.g. a
            // list at 100 with height 900 gives a bound of min(1000, 800) = 800.
            assertTrue(names[cell] + " on screen", shown.getHeight() > 0 && at[1] >= shownList[1]
                    && at[1] + shown.getHeight() <= Math.min(shownList[1] + list.getHeight(), 800));
        }
    }
}
