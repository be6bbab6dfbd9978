/*
 * Checks that CourseWareResourceDetailActivity shows the package title from FIND_PACKAGE_DETAIL,
 * and that tapping the second listed page starts CourseWareWebActivity with that page's content
 * id, 512.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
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
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A courseware package lists its pages from FIND_PACKAGE_DETAIL; tapping a page opens that
 * page's own courseware.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseWareResourceDetailActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void tappedPageOpensItsCourseware() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_PACKAGE_DETAIL, "{\"result\":\"success\",\"root\":{\"id\":51,\"title\":\"透视入门\","
                + "\"totalNum\":2,\"contents\":[{\"id\":511,\"title\":\"一点透视\"},{\"id\":512,\"title\":\"两点透视\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseWareResourceDetailActivity.class)
                .putExtra("contentId", 51).putExtra("catId", 5);
        CourseWareResourceDetailActivity activity = Robolectric.buildActivity(CourseWareResourceDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        // The title arrives with the asynchronous reply, so it is polled.
        StubServerRule.await(() -> "透视入门".equals(title.getText().toString()));

        // Takes and throws away any intent already started, so the later started() reads the one
        // the tap launched.
        started();
        // Layout creates the view holders that findViewHolderForAdapterPosition looks up.
        RecyclerView pages = layOut((RecyclerView) activity.findViewById(R.id.recycler_view));
        // Adapter position 1 is the second content in the reply, id 512, the value the extra must
        // carry.
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = started();
        assertEquals(CourseWareWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(512, page.getIntExtra("contentId", 0));
    }
}
