/*
 * Runs PersonCloudActivity against the stub server, whose data directory serves as the member's
 * OSS folder under uploads/1001. personCloud logs in and writes a folder and two pictures, then
 * builds the screen and waits for three items and both thumbnails. The tests then use edit mode,
 * paste mode, renaming and downloading. They check the listed names, the edit bar's layout, the
 * files on disk and the downloaded bytes. The field folder links the setup to the disk checks.
 */
package cn.zenmedor.ipad.cloud.ui;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.downloaded;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.picture;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.thumbnailShown;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The personal cloud lists the folders and files the stand-in's storage holds under the
 * member's own folder; a long press on a file shows the edit bar with all its actions side by side;
 * a file cut into a folder there leaves its place with its bytes, and renamed it lists once under
 * the new name with them. Its pictures' thumbnails and a tapped picture come from the storage's
 * host, and two downloaded pictures arrive with their bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonCloudActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Set by personCloud. The tests read files under it after moves and renames.
     */
    private File folder;

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EntityCloudObject) item).getName());
        }
        return names;
    }

    /** The member's cloud, whose folder holds the folder 作品 and the pictures 写生.jpg and 色彩.jpg (uploaded). */
    private PersonCloudActivity personCloud() throws Exception {
        logIn(1, "no");
        ossToken(server);
        // The member's own folder is uploads/1001 under the server's data directory.
        folder = new File(server.dataDir(), "uploads/1001");
        new File(folder, "作品").mkdirs();
        Files.write(new File(folder, "写生.jpg").toPath(), picture());
        // Everything up to "|" in the stored name is dropped from the listing, so this file lists
        // as 色彩.jpg.
        Files.write(new File(folder, "Uteacher01|色彩.jpg").toPath(), picture());
        PersonCloudActivity activity = Robolectric.buildActivity(PersonCloudActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three items mean the folder and both pictures have arrived. The pictures sit at
        // positions 1 and 2, whose thumbnails are awaited next.
        StubServerRule.await(() -> list.getAdapter() != null && names(list).size() == 3);
        // thumbnails loaded: none is under way when the test ends (Glide, one for the JVM, would hold it for later tests)
        StubServerRule.await(() -> thumbnailShown(list, 1) && thumbnailShown(list, 2));
        return activity;
    }

    /**
     * Looks the row up by name each time, because positions change as the list is reloaded. settle
     * lets an earlier change land first. The scroll gives the position a view holder to click.
     */
    private static void tap(RecyclerView list, String name) throws InterruptedException {
        settle(150);
        layOut(list).scrollToPosition(names(list).indexOf(name));
        layOut(list).findViewHolderForAdapterPosition(names(list).indexOf(name)).itemView.performClick();
    }

    @Test
    public void listsTheMembersFolder() throws Exception {
        PersonCloudActivity activity = personCloud();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The folder comes first, then 色彩.jpg before 写生.jpg.
        assertEquals("[作品, 色彩.jpg, 写生.jpg]", names(list).toString());

        // The whole window is laid out so the screen has a real width for the bar to be measured
        // against.
        View screen = layOut(activity.getWindow().getDecorView());
        // The long press goes to the container inside row 1, 色彩.jpg, which brings up the edit bar.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.container).performLongClick();
        RecyclerView bar = activity.findViewById(R.id.cloud_nav_view).findViewById(R.id.recycler_view);
        // Laid out again after the press, so the bar's items get their positions.
        layOut(screen);
        // Five actions, all five bound as child views, with the last one's right edge within the
        // screen width, so none is pushed off the right side.
        assertEquals(5, bar.getAdapter().getItemCount());
        assertEquals(5, bar.getChildCount());
        assertTrue(bar.getChildAt(4).getRight() <= screen.getWidth());
    }

    @Test
    public void cutsAFileIntoAFolderAndRenamesIt() throws Exception {
        PersonCloudActivity activity = personCloud();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Edit mode comes first, so the tap selects 写生.jpg instead of opening it.
        activity.enterEditMode(0);
        tap(list, "写生.jpg");
        // In cut paste mode, tapping 作品 opens that folder. It is empty, as the wait for an empty
        // list shows.
        activity.enterPasteMode(true);
        tap(list, "作品");
        StubServerRule.await(() -> names(list).isEmpty());
        // Pasting into the open folder moves the file. On disk the old path is gone, and 作品/写生.jpg
        // holds the same bytes.
        activity.pasteObjectList(true);
        StubServerRule.await(() -> "文件移动完成".equals(toast()) && names(list).contains("写生.jpg"));
        assertFalse(new File(folder, "写生.jpg").exists());
        assertArrayEquals(picture(), Files.readAllBytes(new File(folder, "作品/写生.jpg").toPath()));

        activity.enterEditMode(0);
        tap(list, "写生.jpg");
        // Only the base name is given and the extension is kept, so 速写 becomes 速写.jpg, listed once
        // with the same bytes.
        activity.renameObject("速写");
        StubServerRule.await(() -> "重命名成功".equals(toast()) && names(list).toString().equals("[速写.jpg]"));
        assertArrayEquals(picture(), Files.readAllBytes(new File(folder, "作品/速写.jpg").toPath()));
    }

    @Test
    public void showsAndDownloadsTwoPictures() throws Exception {
        PersonCloudActivity activity = personCloud();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Outside edit mode, a tap opens the picture. The preview is built from the started
        // intent, and the test waits for its image.
        tap(list, "写生.jpg");
        PictureHighDefinitionActivity preview = Robolectric.buildActivity(PictureHighDefinitionActivity.class, started()).setup().get();
        StubServerRule.await(() -> ((ImageView) preview.findViewById(R.id.photo_view)).getDrawable() != null);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.enterEditMode(0);
        // After edit mode is entered, these taps select both pictures for the download.
        tap(list, "写生.jpg");
        tap(list, "色彩.jpg");
        activity.downloadObjectList();
        for (String name : new String[]{"写生.jpg", "色彩.jpg"}) {
            // Downloads come from the storage host's share path under teacher01, not from the stub
            // server's address.
            String url = "http://files.example/share/teacher01/" + name;
            assertArrayEquals(picture(), downloaded(url));
        }
        assertEquals(DownloadedActivity.class.getName(), started().getComponent().getClassName());
    }
}
