/*
 * Exercises the platform page inside the main screen. Both tests share the same set-up: log in
 * with no school so the platform page is the pager's first item, stub the home page tag and
 * content list endpoints, then reach the first child fragment of PlatformMainFragmentV3 through
 * the pager adapter. The first test checks tab count, list sizes, the layout share, chip placement
 * and a collect tap. The second detaches and reattaches that child fragment and checks that its
 * tag list fills again.
 */
package cn.zenmedor.ipad.modules.platformv2.main.fragment;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The platform tab has its eight category tabs; the first lists its tags and the works
 * FIND_CONTENT_LIST_HOME_PAGE gives for the first tag in a list with most of the tab's room, its
 * category chips in one row, and a work can be collected.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformMainFragmentV3Test {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void workTabListsAndCollects() throws Exception {
        // a member of no school: the platform is the first tab
        logIn(1, "no").setOrgId(0);
        // The answer has two entries in tagList and three in thirdLevelTagList. The tag list must
        // hold exactly the first two, and the category chip row exactly the three.
        server.answer(HttpServerURI.FIND_HOME_PAGE_TAG, "{\"result\":\"success\",\"root\":{\"tagList\":[{\"id\":3,\"name\":\"素描\"},"
                + "{\"id\":4,\"name\":\"色彩\"}],\"thirdLevelTagList\":[{\"id\":0,\"name\":\"全部\"},"
                + "{\"id\":5,\"name\":\"静物\"},{\"id\":6,\"name\":\"人物\"}]}}");
        server.answer(HttpServerURI.FIND_CONTENT_LIST_HOME_PAGE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":21,\"title\":\"静物\",\"catId\":1},{\"id\":22,\"title\":\"石膏\",\"catId\":1}]}");
        MainCompatActivity activity = Robolectric.buildActivity(MainCompatActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Selected explicitly so the checks below run against the page at index 0.
        pager.setCurrentItem(0);
        // The cast fails if the first page is a different fragment type, which is the case
        // setOrgId(0) is there to rule out.
        View platform = ((PlatformMainFragmentV3) ((MainFragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView();
        assertEquals(8, ((TabLayout) platform.findViewById(R.id.tab_layout)).getTabCount());

        // The first child fragment of the platform page is the works tab that the rest of the test
        // inspects.
        Fragment works = ((PlatformMainFragmentV3) ((MainFragmentPagerAdapter) pager.getAdapter()).getItem(0))
                .getChildFragmentManager().getFragments().get(0);
        RecyclerView tags = works.getView().findViewById(R.id.recycler_view_tag);
        RecyclerView list = works.getView().findViewById(R.id.recycler_view);
        // The check uses at least 2 rather than exactly 2, which allows rows beyond the two
        // stubbed works.
        StubServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertEquals(2, tags.getAdapter().getItemCount());
        // both tags show side by side in the row
        assertEquals(2, layOut(tags).getChildCount());
        // the works list, which a pull refreshes, has most of the tab's room
        layOut(works.getView());
        // The threshold is half the works fragment's height: for a fragment 1000 px tall, the list
        // must be taller than 500 px.
        assertTrue(list.getHeight() > works.getView().getHeight() / 2);
        // the category chips 全部 静物 人物 sit in one row
        RecyclerView chips = works.getView().findViewById(R.id.recycler_view_category);
        // No separate layout pass is needed here, because the layOut of the whole works view above
        // has already placed the chips.
        assertEquals(3, chips.getChildCount());
        // Every chip from index 1 on must share chip 0's top edge and lie to the right of the chip
        // before it, which together mean a single left-to-right row.
        for (int i = 1; i < 3; i++) {
            assertEquals(chips.getChildAt(0).getTop(), chips.getChildAt(i).getTop());
            assertTrue(chips.getChildAt(i).getLeft() > chips.getChildAt(i - 1).getLeft());
        }

        // Stubbed only now; the collect tap below sends this request, and the expected toast text
        // matches this answer's message field.
        server.answer(HttpServerURI.ADD_PUBLIC_COLLECTION, "{\"result\":\"success\",\"message\":\"收藏成功\",\"root\":{\"id\":9}}");
        layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivCollect).performClick();
        // The toast is awaited rather than read at once, because the collect request completes
        // asynchronously.
        StubServerRule.await(() -> "收藏成功".equals(toast()));
    }

    @Test
    public void aRebuiltTabListsItsTagsAgain() throws Exception {
        // Same no-school login as the first test, so the platform page is again the first pager
        // item.
        logIn(1, "no").setOrgId(0);
        // This answer has one tag and no thirdLevelTagList, which covers a tag without categories.
        server.answer(HttpServerURI.FIND_HOME_PAGE_TAG, "{\"result\":\"success\",\"root\":{\"tagList\":[{\"id\":3,\"name\":\"素描\"}]}}");
        server.answer(HttpServerURI.FIND_CONTENT_LIST_HOME_PAGE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":21,\"title\":\"静物\",\"catId\":1},{\"id\":22,\"title\":\"石膏\",\"catId\":1}]}");
        MainCompatActivity activity = Robolectric.buildActivity(MainCompatActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(0);
        Fragment works = ((PlatformMainFragmentV3) ((MainFragmentPagerAdapter) pager.getAdapter()).getItem(0))
                .getChildFragmentManager().getFragments().get(0);
        // a tag without categories still lists its works
        RecyclerView list = works.getView().findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // the page keeps its fragment while its view is destroyed and built again
        FragmentManager manager = works.getFragmentManager();
        manager.beginTransaction().detach(works).commitNow();
        manager.beginTransaction().attach(works).commitNow();
        // The lookup runs on the rebuilt view. The wait succeeds only if that new view gets an
        // adapter holding the single stubbed tag again.
        RecyclerView tags = works.getView().findViewById(R.id.recycler_view_tag);
        StubServerRule.await(() -> tags.getAdapter() != null && tags.getAdapter().getItemCount() == 1);
    }
}
