/*
 * Builds ViolationHandingActivity under Robolectric with registered answers and reaches into its
 * pager's fragments by index. The first test picks the third page and checks its list of disabled
 * members. The second taps the forbid action on the first reported post, then uses the recorded
 * requests to show that only the disable request went out.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.modules.violation.activity.ViolationHandingActivity;
import cn.zenmedor.ipad.modules.violation.entity.ReportForbidEntity;
import cn.zenmedor.ipad.modules.violation.fragment.ForbidReportFragment;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** Moderation, opened as the manage tab opens it, lists the stand-in's banned members when its third tab is chosen. */
@RunWith(RobolectricTestRunner.class)
public class ModerationScreenTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * PostedRequests keeps the parameters of each request by URL. A test can read what the screen
     * sent, and a null from last shows that a URL was never called.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void moderationShowsTheBannedMembers() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_DISABLED_DYNAMIC_MEMBER_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":2002,\"trueName\":\"赵强\",\"state\":1}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViolationHandingActivity.class);
        ViolationHandingActivity activity = Robolectric.buildActivity(ViolationHandingActivity.class, intent).setup().get();

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Fragments are looked up by position in the fragment manager, so this relies on the
        // manager listing them in pager order; the class check guards that assumption.
        Fragment forbid = activity.getSupportFragmentManager().getFragments().get(2);
        assertEquals(ForbidReportFragment.class, forbid.getClass());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) forbid.getView().findViewById(R.id.recycler_view)).getAdapter();
        StubServerRule.await(() -> adapter.getData().size() >= 1);
        assertEquals("赵强", ((ReportForbidEntity) adapter.getData().get(0)).trueName);
    }

    @Test
    public void forbiddingAReportedPostKeepsThePostAndTheReport() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_REPORT_DYNAMIC_LIST, "{\"result\":\"success\",\"root\":[{\"id\":501,\"desc\":\"作业\","
                + "\"member\":{\"id\":2002,\"trueName\":\"赵强\"},\"recordMember\":{\"id\":2003,\"trueName\":\"李明\"}}]}");
        server.answer(HttpServerURI.DISABLE_ORG_MEMBER_DYNAMIC, "{\"result\":\"success\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViolationHandingActivity.class);
        ViolationHandingActivity activity = Robolectric.buildActivity(ViolationHandingActivity.class, intent).setup().get();

        Fragment dynamics = activity.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = dynamics.getView().findViewById(R.id.recycler_view);
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 1);
        // The list is laid out first so that the row at position 0 exists as a view before its
        // forbid footer is clicked.
        layOut(list).getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_footer_forbid).performClick();

        StubServerRule.await(() -> posted.last(HttpServerURI.DISABLE_ORG_MEMBER_DYNAMIC) != null);
        // The disable call arriving does not mean the screen is done. Settling gives any follow-up
        // request time to go out before the two absence checks, which could otherwise pass too
        // early.
        settle(500);
        // Forbidding must neither remove the post through the teacher endpoint nor cancel the
        // report.
        assertNull(posted.last(HttpServerURI.REMOVE_DYNAMIC_BY_TEACHER));
        assertNull(posted.last(HttpServerURI.CANCEL_REPORT_CONTENT));
    }
}
