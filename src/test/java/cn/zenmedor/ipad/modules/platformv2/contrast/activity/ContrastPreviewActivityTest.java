package cn.zenmedor.ipad.modules.platformv2.contrast.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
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
 * R15: a contrast lesson's pictures from LIST_SUB_CONTENT fill both side-by-side pagers, the right
 * one starting on the second picture, and the thumbnail strip; the first one's title heads the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContrastPreviewActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void picturesSideBySide() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.LIST_SUB_CONTENT, "{\"result\":\"success\",\"root\":[{\"id\":1,\"title\":\"原作\"},"
                + "{\"id\":2,\"title\":\"临摹\"},{\"id\":3,\"title\":\"学生作品\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContrastPreviewActivity.class).putExtra("contentId", 41);
        ContrastPreviewActivity activity = Robolectric.buildActivity(ContrastPreviewActivity.class, intent).setup().get();
        ViewPager left = activity.findViewById(R.id.view_pager_left);
        ViewPager right = activity.findViewById(R.id.view_pager_right);
        StubServerRule.await(() -> right.getAdapter() != null && right.getAdapter().getCount() == 3);
        assertEquals(3, left.getAdapter().getCount());
        assertEquals(0, left.getCurrentItem());
        assertEquals(1, right.getCurrentItem());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("原作", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }
}
