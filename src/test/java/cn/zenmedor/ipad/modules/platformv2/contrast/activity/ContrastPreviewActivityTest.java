/*
 * Serves three pictures for a contrast lesson and checks ContrastPreviewActivity: both pagers hold
 * all three, the left one starts on the first and the right one on the second, and the title is
 * the first picture's. It also checks that the thumbnail strip lays out three items of nonzero
 * width that all fit on the screen. Thumbnail files are written under the names the strip
 * requests, so its image loads are answered from the server's data directory.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A contrast lesson's pictures from LIST_SUB_CONTENT fill both side-by-side pagers, the right
 * one starting on the second picture, and the thumbnail strip, which shows them side by side; the
 * first one's title heads the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ContrastPreviewActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void picturesSideBySide() throws Exception {
        logIn(1, "no");
        StringBuilder pictures = new StringBuilder();
        String[] titles = {"原作", "临摹", "学生作品"};
        // Picture i is 40*i by 30 px so the three differ, e.g. 40, 80 and 120 wide; each file name
        // adds the suffix the strip appends to the picture address.
        for (int i = 1; i <= 3; i++) {
            // the thumbnail strip asks for each picture 200 px wide
            Bitmap picture = Bitmap.createBitmap(40 * i, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(server.dataDir(), i + ".png@200w_0e_1c"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // Appends one JSON object per picture, with a comma before all but the first, each
            // pointing at /i.png on the server.
            pictures.append(i == 1 ? "" : ",").append("{\"id\":").append(i).append(",\"title\":\"").append(titles[i - 1])
                    .append("\",\"attachment\":{\"fileRemotePath\":\"http://").append(server.host()).append("/").append(i).append(".png\"}}");
        }
        server.answer(HttpServerURI.LIST_SUB_CONTENT, "{\"result\":\"success\",\"root\":[" + pictures + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContrastPreviewActivity.class).putExtra("contentId", 41);
        ContrastPreviewActivity activity = Robolectric.buildActivity(ContrastPreviewActivity.class, intent).setup().get();
        ViewPager left = activity.findViewById(R.id.view_pager_left);
        ViewPager right = activity.findViewById(R.id.view_pager_right);
        // The list reply arrives asynchronously, so the right pager's count is polled; the left
        // pager is checked afterwards because both are filled from the same reply.
        StubServerRule.await(() -> right.getAdapter() != null && right.getAdapter().getCount() == 3);
        assertEquals(3, left.getAdapter().getCount());
        assertEquals(0, left.getCurrentItem());
        assertEquals(1, right.getCurrentItem());
        assertEquals("原作", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // the strip shows the three thumbnails side by side on the screen
        RecyclerView strip = activity.findViewById(R.id.recycler_view);
        assertEquals(3, strip.getAdapter().getItemCount());
        // Lays out the whole window so the strip gets a width and creates its item views.
        View screen = layOut(activity.getWindow().getDecorView());
        // Runs the strip's pre-draw listeners so its items start loading their thumbnails.
        strip.getViewTreeObserver().dispatchOnPreDraw();
        ImageView first = strip.getChildAt(0).findViewById(R.id.iv_image);
        StubServerRule.await(() -> first.getDrawable() != null);
        // A second layout after the first thumbnail arrives lets item sizes settle with the loaded
        // drawable before they are measured.
        layOut(screen);
        assertEquals(3, strip.getChildCount());
        assertTrue(first.getWidth() > 0);
        // The third item's right edge within the screen width shows all three sit side by side
        // without overflowing.
        assertTrue(strip.getChildAt(2).getRight() <= screen.getWidth());
    }
}
