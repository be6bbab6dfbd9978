package cn.zenmedor.ipad.modules.platformv2.common.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;

/**
 * R5: the image study screen opens on the picture its caller chose; its tools lay a grid over it,
 * turn it grey, rotate it, and "original" takes it back.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageResourcePreviewActivityTest {

    /** The holder keeps the list weakly: the caller holds it, as the list screens do. */
    private List<Resource> pictures;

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
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tv_page_num)).getText().toString());

        click(activity.findViewById(R.id.ib_gridding));
        click(activity.findViewById(R.id.ib_black_white));
        click(activity.findViewById(R.id.ib_rotate));
        assertTrue(second.showGrid());
        assertEquals(2, second.transType());
        assertTrue(second.orientation() != 0);

        click(activity.findViewById(R.id.ib_original));
        assertEquals(0, second.transType());
        assertEquals(0, second.orientation());
    }
}
