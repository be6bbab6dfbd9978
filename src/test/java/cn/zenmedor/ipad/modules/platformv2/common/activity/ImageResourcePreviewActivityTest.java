/*
 * Opens ImageResourcePreviewActivity on a list placed in ResourceDataHolder and checks that its
 * tool buttons change the shown Resource's own state (grid, transform type, orientation) and that
 * the original button resets it. It also checks that sharing a picture that carries guidelines
 * starts ChooseConversationActivity. The holder is filled and the list kept in a field before the
 * activity is built, because the activity picks its picture from that list using the position
 * extra.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.im.ui.activity.ChooseConversationActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.ui.GuidelinesView;

import com.yinghe.whiteboardlib.Utils.BtnQuickClickUtil;

/**
 * The image study screen opens on the picture its caller chose; its tools lay a grid over it,
 * turn it grey, rotate it, and "original" takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageResourcePreviewActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /** The holder keeps the list weakly: the caller holds it, as the list screens do. */
    private List<Resource> pictures;

    /**
     * Builds a Resource with only an id and a title derived from it; no attachment is set.
     */
    private static Resource picture(int id) {
        Resource resource = new Resource();
        resource.id = id;
        resource.title = "静物" + id;
        return resource;
    }

    @Test
    public void toolsChangeTheShownPicture() throws Exception {
        logIn(1, "no");
        Resource first = picture(1);
        Resource second = picture(2);
        pictures = Arrays.asList(first, second);
        ResourceDataHolder.getInstance().setData(pictures);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageResourcePreviewActivity.class)
                .putExtra("position", 1).putExtra("seriesCode", "13").putExtra("holderName", "resource");
        ImageResourcePreviewActivity activity = Robolectric.buildActivity(ImageResourcePreviewActivity.class, intent).setup().get();
        // Position 1 is the second of two pictures, so the counter reads 2/2 once setup ends.
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_page_num)).getText().toString());

        click(activity.findViewById(R.id.ib_gridding));
        click(activity.findViewById(R.id.ib_black_white));
        click(activity.findViewById(R.id.ib_rotate));
        // The tools change the Resource itself, so the checks read second rather than the views;
        // black-and-white leaves transType at 2.
        assertTrue(second.showGrid());
        assertEquals(2, second.transType());
        assertTrue(second.orientation() != 0);

        // Original brings type and orientation back to 0; the grid flag is not checked after it.
        click(activity.findViewById(R.id.ib_original));
        assertEquals(0, second.transType());
        assertEquals(0, second.orientation());
    }

    @Test
    public void thirdPictureWithGuidelinesIsShared() throws Exception {
        logIn(1, "no");
        // Registered because the share path sends requests, which is also why the start of the
        // next screen is polled.
        ossToken(server);
        Resource third = picture(3);
        // A red guideline rectangle covering the middle 60% of each side, from 0.2 to 0.8, given
        // as ratios of the picture.
        third.addShowGuidelines(new GuidelinesView.RatioRect(new RectF(0.2f, 0.2f, 0.8f, 0.8f), 0, Color.RED));
        pictures = Arrays.asList(picture(1), picture(2), third);
        ResourceDataHolder.getInstance().setData(pictures);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageResourcePreviewActivity.class)
                .putExtra("position", 2).putExtra("holderName", "resource");
        ImageResourcePreviewActivity activity = Robolectric.buildActivity(ImageResourcePreviewActivity.class, intent).setup().get();

        // the share button drops a press within a second of the last one it took, which it keeps
        // across tests while the test clock restarts: this press comes as the first one
        Field lastClick = BtnQuickClickUtil.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // -1000 puts the last accepted press a full second before time zero, so the test clock
        // starting near zero still counts this press as the first.
        lastClick.setLong(null, -1000);
        click(activity.findViewById(R.id.ib_share));
        // A one-slot array lets the lambda keep the intent it finds; started() gives null until
        // the share has started an activity.
        Intent[] next = new Intent[1];
        StubServerRule.await(() -> (next[0] = started()) != null);
        assertEquals(ChooseConversationActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
