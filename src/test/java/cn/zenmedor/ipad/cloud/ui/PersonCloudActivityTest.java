package cn.zenmedor.ipad.cloud.ui;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * D2: the personal cloud lists the folders and files the stand-in's storage holds under the
 * member's own folder; a long press on a file shows the edit bar with all its actions side by side.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCloudActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void listsTheMembersFolder() throws Exception {
        logIn(1, "no");
        ossToken(server);
        File folder = new File(server.dataDir(), "uploads/1001");
        new File(folder, "作品").mkdirs();
        Files.write(new File(folder, "写生.jpg").toPath(), new byte[10]);
        PersonCloudActivity activity = Robolectric.buildActivity(PersonCloudActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EntityCloudObject) item).getName());
        }
        assertEquals("[作品, 写生.jpg]", names.toString());

        View screen = layOut(activity.getWindow().getDecorView());
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performLongClick();
        RecyclerView bar = activity.findViewById(R.id.cloud_nav_view).findViewById(R.id.recycler_view);
        layOut(screen);
        assertEquals(5, bar.getAdapter().getItemCount());
        assertEquals(5, bar.getChildCount());
        assertTrue(bar.getChildAt(4).getRight() <= screen.getWidth());
    }
}
