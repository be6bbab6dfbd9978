/*
 * Opens a work's detail screen the way the works list does, with posts placed in IntentHelper and
 * a position, against canned answers and picture files served from the server's data folder. First
 * the picture fills most of the screen. Collapsing the app bar then brings in the detail and
 * related-works answers, whose fields must be laid out inside the screen. Finally, a related work
 * and the 原作 button each start the expected activity.
 */
package cn.zenmedor.ipad.activity.picture;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A work tapped in the works list opens with its picture shown; collapsing the picture, as a
 * swipe up on the page does, brings the work's author, description, size, source and related groups
 * onto the screen; a related work opens its own detail and 原作 opens the high-definition picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureDetailVersion2ActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    private String post(int id, String path) {
        return "{\"id\":" + id + ",\"thumbAttachment\":{\"fileRemotePath\":\"http://" + server.host() + path + "\"}}";
    }

    @Test
    public void tappedWorkShowsItsPictureThenItsDetails() throws Exception {
        logIn(1, "no");
        // The two picture files are written before the screen starts, so every thumbnail URL built
        // by post() points at an existing file.
        File pictures = new File(server.dataDir(), "uploads/w");
        pictures.mkdirs();
        Files.write(new File(pictures, "1.jpg").toPath(), picture());
        Files.write(new File(pictures, "2.jpg").toPath(), picture());
        // The detail answer carries the keywords, author and category name, and an 800 by 600 size
        // that must be shown as 800px * 600px.
        server.answer(HttpServerURI.WORK_PHOTO_DETAIL, "{\"result\":\"success\",\"root\":{\"post\":{\"id\":11,\"keywords\":\"静物写生\","
                + "\"author\":{\"trueName\":\"李明\"},\"category\":{\"catName\":\"色彩\"},"
                + "\"thumbAttachment\":{\"imageWidthInteger\":800,\"imageHeightInteger\":600}}}}");
        // The related answer has two groups with two posts each, which is why the related list and
        // the first group's inner list are each expected to hold two children.
        server.answer(HttpServerURI.FOUND_RELATED, "{\"result\":\"success\",\"root\":{"
                + "\"相关作品\":[" + post(21, "/w/2.jpg") + "," + post(22, "/w/1.jpg") + "],"
                + "\"相关照片\":[" + post(31, "/w/1.jpg") + "," + post(32, "/w/2.jpg") + "]}}");
        // as the works list opens a tapped work
        IntentHelper.setPosts(JSONArray.parseArray("[" + post(11, "/w/1.jpg") + "," + post(12, "/w/2.jpg") + "]", Posts.class));
        // Position 0 selects the first of the two posts in IntentHelper, post 11, as the page
        // shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureDetailVersion2Activity.class)
                .putExtra("position", 0).putExtra("fromCode", 1).putExtra("typeCode", 1).putExtra("contentType", 4001);
        PictureDetailVersion2Activity activity = Robolectric.buildActivity(PictureDetailVersion2Activity.class, intent).setup().get();

        View screen = layOut(activity.getWindow().getDecorView());
        // The view pager's page is looked up by its tag 0, the tag this test expects on the page
        // for position 0.
        View page = ((ViewPager) activity.findViewById(R.id.view_pager)).findViewWithTag(0);
        ImageView photo = page.findViewById(R.id.photo_view);
        View loading = page.findViewById(R.id.loading);
        // The picture counts as loaded only once it has a drawable and the loading view is gone.
        StubServerRule.await(() -> photo.getDrawable() != null && loading.getVisibility() == View.GONE);
        layOut(screen);
        // Before collapsing, the picture must be taller than half the screen; on an 800-pixel-high
        // screen, that means over 400.
        assertTrue(photo.getHeight() > screen.getHeight() / 2);

        // the picture collapses as a scroll's end leaves it: the detail and related requests go out
        ((AppBarLayout) page.findViewById(R.id.app_bar)).setExpanded(false, false);
        layOut(screen);
        TextView author = page.findViewById(R.id.tv_author);
        RecyclerView related = page.findViewById(R.id.recycler_view_relate);
        // Both answers have to be drawn before the text and the positions are checked.
        StubServerRule.await(() -> "李明".equals(author.getText().toString()) && related.getAdapter().getItemCount() == 2);
        layOut(screen);
        assertEquals("静物写生", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals("800px * 600px", ((TextView) page.findViewById(R.id.tv_px)).getText().toString());
        // The category text is the category name, a tab, then >.
        assertEquals("色彩\t>", ((TextView) page.findViewById(R.id.tv_from)).getText().toString());
        assertEquals(2, related.getChildCount());
        // Each detail view must have a height above zero and lie fully inside the screen: its top
        // at 0 or below, and its bottom no lower than the screen's height.
        for (int id : new int[]{R.id.tv_author, R.id.tv_desc, R.id.tv_px, R.id.tv_from, R.id.recycler_view_relate}) {
            View view = page.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(view.getHeight() > 0 && at[1] >= 0 && at[1] + view.getHeight() <= screen.getHeight());
        }

        // The first related row holds the first group; clicking its second work must open the
        // detail screen at position 1 and replace IntentHelper's posts, so that index 1 is now
        // post 22.
        RecyclerView works = related.getChildAt(0).findViewById(R.id.recycler_view);
        assertEquals(2, works.getChildCount());
        works.getChildAt(1).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // start made by the 原作 button.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureDetailVersion2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("position", -1));
        assertEquals(22, (int) IntentHelper.getPosts().get(1).getId());

        page.findViewById(R.id.bt_artwork_master).performClick();
        assertEquals(PictureHighDefinitionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
