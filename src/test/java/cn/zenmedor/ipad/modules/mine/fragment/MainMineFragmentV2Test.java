/*
 * Reaches MainMineFragmentV2 through MainCompatActivity's pager. mineTab logs in with the given
 * expired flag, answers INDEX_PERSONAL and moves to the last page. It returns the fragment's view
 * once the header shows the stubbed name and the masked phone. clickCollections taps the third
 * cell of the function grid nested in the list's first row. The expired test expects a toast and
 * nothing started. The in-date test expects CollectActivity, and then OrganizationCloudActivity
 * from the list's next row.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.ui.OrganizationCloudActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.main.activity.MainCompatActivity;
import cn.zenmedor.ipad.modules.mine.collect.activity.CollectActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The mine tab shows the header INDEX_PERSONAL gives; an expired member is stopped at the
 * function grid with the code's message, a member in date opens the collections.
 */
@RunWith(RobolectricTestRunner.class)
public class MainMineFragmentV2Test {

    @Rule
    public StubServerRule server = new StubServerRule();

    private View mineTab(String expired) throws Exception {
        // a member of no school: the main screen has the platform, message and mine tabs
        logIn(1, expired).setOrgId(0);
        server.answer(HttpServerURI.INDEX_PERSONAL, "{\"result\":\"success\",\"root\":{\"member\":{\"trueName\":\"王芳\","
                + "\"userName\":\"teacher01\",\"roleId\":1,\"mobile\":\"13812345678\"},\"functions\":[{\"id\":208,\"type\":\"1\",\"name\":\"机构云\"}]}}");
        MainCompatActivity activity = Robolectric.buildActivity(MainCompatActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The mine tab is the last page, and selecting it lets the fragment create its view before
        // the view is fetched below.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        // The fragment returned by the pager adapter must be the one already shown, because its
        // view is used straight away and must not be null.
        View mine = ((MainMineFragmentV2) ((MainFragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getAdapter().getCount() - 1)).getView();
        TextView name = mine.findViewById(R.id.tv_name);
        StubServerRule.await(() -> "王芳".equals(name.getText().toString()));
        // The bound phone is shown with its middle digits masked.
        assertEquals("已绑定：138****5678", ((TextView) mine.findViewById(R.id.tv_bindinged_phone)).getText().toString());
        // started() is called once here to take any activity launched while the screen opened. A
        // later started(), including the assertNull, then sees only what the taps launch.
        settle(300);
        started();
        return mine;
    }

    /** The quick-function grid sits in the list's header, under the same id as the list. */
    private static void clickCollections(View mine) {
        ViewGroup list = layOut(mine.findViewById(R.id.recycler_view));
        // The search starts from the header row, because mine.findViewById with this shared id
        // would return the outer list instead of the grid.
        RecyclerView grid = layOut((RecyclerView) list.getChildAt(0).findViewById(R.id.recycler_view));
        // The tests treat grid position 2 as the collections cell.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
    }

    @Test
    public void expiredMemberIsStoppedAtTheFunctionGrid() throws Exception {
        View mine = mineTab("yes");
        clickCollections(mine);
        assertEquals("账号已过期", toast());
        // Null means the tap launched nothing, because the expired member is stopped before any
        // activity starts.
        assertNull(started());
    }

    @Test
    public void memberInDateOpensCollectionsAndAGridFunction() throws Exception {
        View mine = mineTab("no");
        clickCollections(mine);
        assertEquals(CollectActivity.class.getName(), started().getComponent().getClassName());

        // the function row itself takes the tap (after the list's one header row)
        RecyclerView list = layOut(mine.findViewById(R.id.recycler_view));
        // This row is the only entry in the stubbed functions, with id 208 and type "1", and the
        // test expects it to open OrganizationCloudActivity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(OrganizationCloudActivity.class.getName(), started().getComponent().getClassName());
    }
}
