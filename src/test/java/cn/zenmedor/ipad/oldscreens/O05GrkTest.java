package cn.zenmedor.ipad.oldscreens;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.grk.GRKCollectActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import com.chad.library.adapter.base.BaseQuickAdapter;

/** O5: the old exam (GRK) collection, opened for a member as the collect tab opens it, shows the stand-in's works. */
@RunWith(RobolectricTestRunner.class)
public class O05GrkTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void grkCollectShowsTheMembersWorks() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_COLLECTION_EXAM_CONTENT_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"id\":61,\"title\":\"联考色彩\"},{\"id\":62,\"title\":\"联考速写\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GRKCollectActivity.class).putExtra("memberId", 1001);
        GRKCollectActivity activity = Robolectric.buildActivity(GRKCollectActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() instanceof BaseQuickAdapter && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 2);
        assertEquals("联考收藏-作品", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("联考速写", ((Posts) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(1)).getTitle());
    }
}
