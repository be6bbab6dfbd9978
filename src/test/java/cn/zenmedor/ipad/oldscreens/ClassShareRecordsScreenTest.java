/*
 * Drives GroupClassShareActivity under Robolectric against answers registered on the server rule.
 * The test logs a member in, registers a JSON answer for FINDORGMESSAGE, starts the screen with a
 * classId extra, and waits for its list adapter to fill from that answer.
 */
package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.GroupClassShareActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** A class's share records, opened for a class as the group share popup opens them, list the stand-in's shares. */
@RunWith(RobolectricTestRunner.class)
public class ClassShareRecordsScreenTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void groupClassShareShowsTheClassesShares() throws Exception {
        // Logging in and registering the answer both come before the screen is built, so the data
        // is in place whenever the screen asks for it.
        logIn(1, "no");
        server.answer(HttpServerURI.FINDORGMESSAGE, "{\"result\":\"success\",\"root\":["
                + "{\"id\":141,\"title\":\"水彩课件\",\"createName\":\"王芳\",\"shareType\":4,\"createTime\":1765756800000},"
                + "{\"id\":142,\"title\":\"素描视频\",\"createName\":\"王芳\",\"shareType\":1,\"createTime\":1765843200000}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupClassShareActivity.class).putExtra("classId", 81);
        GroupClassShareActivity activity = Robolectric.buildActivity(GroupClassShareActivity.class, intent).setup().get();

        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter();
        // The load is not finished when setup() returns, so the test waits until both records are
        // in the adapter. The assertion then checks that the second record, id 142, kept its place
        // at index 1.
        StubServerRule.await(() -> adapter.getData().size() >= 2);
        assertEquals("素描视频", ((Posts) adapter.getData().get(1)).getTitle());
    }
}
