/*
 * Exercises the image picker over a MediaStore backed by MediaProvider, with storage mounted and
 * read permission granted. MediaProvider is registered under MediaStore.AUTHORITY with three
 * paths, two under DCIM/Camera and one under Pictures/art, and a file is created at each path. The
 * activity is opened with maxNum 2 and shows all three under "全部照片". Taps at positions 2, 0 and 1
 * go over the limit: the third is refused with a toast and the counter stays at "2/2". The result
 * holds the two accepted paths in tap order.
 */
package cn.zenmedor.ipad.modules.common.album.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.testsupport.MediaProvider;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The image picker lists what MediaStore holds, all photos first; it stops at the most the
 * caller allows and hands back the picked paths in the order picked.
 */
@RunWith(RobolectricTestRunner.class)
public class MultipleAlbumsActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void picksUpToTheMostAllowed() throws Exception {
        File camera = folder.newFolder("DCIM", "Camera");
        File art = folder.newFolder("Pictures", "art");
        // paths is a static field that MediaProvider is read from, so it is set before the
        // provider is registered; being static, it outlives this test.
        MediaProvider.paths = new String[]{new File(camera, "a.jpg").getPath(), new File(art, "b.jpg").getPath(), new File(camera, "c.jpg").getPath()};
        for (String path : MediaProvider.paths) {
            // Each path gets a real empty file, so every listed entry exists on disk.
            new File(path).createNewFile();
        }
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Without this grant the picker would not be allowed to read external storage under
        // Robolectric.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        MultipleAlbumsActivity activity = Robolectric.buildActivity(MultipleAlbumsActivity.class,
                new android.content.Intent().putExtra("maxNum", 2)).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // The adapter appears only after the media query is loaded, so both the adapter and the
        // count of three are polled.
        StubServerRule.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        assertEquals("全部照片", ((TextView) activity.findViewById(R.id.tb_choose_album)).getText().toString());

        // Rows must be laid out before their view holders can be found for the taps.
        layOut(grid);
        // Positions 2 and 0 are accepted and fill the limit of 2; the tap at 1 is the one refused.
        for (int position : new int[]{2, 0, 1}) {
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fb_check).performClick();
        }
        // The toast comes from the third tap, and the counter shows the limit was kept.
        assertEquals("最多只能选择2张", toast());
        assertEquals("2/2", ((TextView) activity.findViewById(R.id.tb_check_num)).getText().toString());

        click(activity.findViewById(R.id.tb_complete));
        // The result is read through the shadow, since the activity has set its result and
        // finished.
        List<String> picked = Shadows.shadowOf(activity).getResultIntent().getStringArrayListExtra("images");
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
        // The expected order shows that grid position 2 held paths[1] and position 0 held
        // paths[0], kept in the order tapped, not in grid order.
        assertEquals(Arrays.asList(MediaProvider.paths[1], MediaProvider.paths[0]), picked);
    }
}
