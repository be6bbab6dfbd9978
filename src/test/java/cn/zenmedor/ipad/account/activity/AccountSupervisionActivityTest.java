/*
 * Robolectric tests of the account supervision list against StubServerRule: each logs in, gives
 * the FIND_USER_SUPERVISE_LIST endpoint a canned JSON answer, builds the activity and polls until
 * its RecyclerView holds rows. The first checks how one row is shown; the second checks that a
 * failed load of the next page asks for the same page again when tapped. PostedRequests records
 * what the app posts, so the page number of the last request can be checked.
 */
package cn.zenmedor.ipad.account.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import java.util.Collections;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.SchoolSupport.logIn;
import static org.junit.Assert.assertEquals;

/** The account supervision log lists FIND_USER_SUPERVISE_LIST. */
@RunWith(RobolectricTestRunner.class)
public class AccountSupervisionActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void listsTheLog() throws Exception {
        logIn(4, 0);
        server.answer(HttpServerURI.FIND_USER_SUPERVISE_LIST, "{\"result\":\"success\",\"root\":[{\"name\":\"李雷\",\"account\":\"lilei\","
                + "\"className\":\"三年级一班\",\"type\":1,\"createTime\":1700000000000,\"creator\":\"系统\",\"remark\":\"异地登录\"}]}");
        AccountSupervisionActivity activity = Robolectric.buildActivity(AccountSupervisionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter().getItemCount() >= 1);
        // layOut lays the list out so the row's view holder exists before it is read.
        TextView abnormal = layOut(list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_abnormal);
        // A row with type 1 is shown with this text.
        assertEquals("尝试登陆", abnormal.getText().toString());
    }

    @Test
    public void failedNextPageIsAskedForAgainOnRetry() throws Exception {
        logIn(4, 0);
        String row = "{\"name\":\"李雷\",\"account\":\"lilei\",\"type\":1,\"createTime\":1700000000000}";
        // Twenty copies of one row make the full first page that the list later asks to continue.
        String fullPage = "{\"result\":\"success\",\"root\":[" + String.join(",", Collections.nCopies(20, row)) + "]}";
        server.answer(HttpServerURI.FIND_USER_SUPERVISE_LIST, fullPage);
        AccountSupervisionActivity activity = Robolectric.buildActivity(AccountSupervisionActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        StubServerRule.await(() -> adapter.getData().size() == 20);

        // scrolled to the end, the list asks for page 2, which fails; a tap on the failed row asks again
        server.answer(HttpServerURI.FIND_USER_SUPERVISE_LIST, "{\"result\":\"failed\",\"message\":\"查询失败\"}");
        // Position 20 is one past the last data row, the row below the list's data.
        list.scrollToPosition(20);
        layOut(list);
        // Waiting for the failure toast makes sure page 2 has failed before the answer changes
        // back.
        StubServerRule.await(() -> "查询失败".equals(ContentSupport.toast()));
        server.answer(HttpServerURI.FIND_USER_SUPERVISE_LIST, fullPage);
        layOut(list).findViewHolderForAdapterPosition(20).itemView.performClick();
        layOut(list);
        // 40 rows means the retried page was appended after the first 20.
        StubServerRule.await(() -> adapter.getData().size() == 40);
        // pageNum "2" shows the retry asked for the failed page again, not for page 3.
        assertEquals("2", posted.last(HttpServerURI.FIND_USER_SUPERVISE_LIST).get("pageNum"));
    }
}
