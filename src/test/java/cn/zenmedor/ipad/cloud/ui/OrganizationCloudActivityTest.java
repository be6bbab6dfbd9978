/*
 * Runs OrganizationCloudActivity against the stub server, whose data directory serves as the OSS
 * storage; files written under uploads/1 become the school folder's listing. schoolsCloud logs in,
 * registers the OSS token, writes two pictures and waits until the list and both thumbnails are
 * shown. Each test then drives the screen through its public methods or row clicks. It checks the
 * adapter's names, the started intent, the files on disk or the downloaded bytes.
 */
package cn.zenmedor.ipad.cloud.ui;

import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.downloaded;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.picture;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.thumbnailShown;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.cloud.entity.CloudSortType;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The organisation cloud shows the school's resource entries (each opens its internal-data
 * tab) before the files of its OSS folder; the sort dialog's choice lists the files again in that order;
 * a deleted file leaves the folder and the list. The pictures' thumbnails come from the storage's
 * host, and two downloaded pictures arrive with their bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganizationCloudActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Reads the adapter's data rather than the laid-out rows, so it sees items that are off
     * screen. The "[a, b]" string form is what the assertions compare.
     */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EntityCloudObject) item).getName());
        }
        return names.toString();
    }

    /** The school's cloud, whose folder holds the pictures a.jpg and b.jpg. */
    private OrganizationCloudActivity schoolsCloud() throws Exception {
        logIn(1, "no");
        ossToken(server);
        // The school folder is uploads/1 under the server's data directory. Every picture written
        // here before the screen is built appears in the listing.
        new File(server.dataDir(), "uploads/1").mkdirs();
        Files.write(new File(server.dataDir(), "uploads/1/a.jpg").toPath(), picture());
        Files.write(new File(server.dataDir(), "uploads/1/b.jpg").toPath(), picture());
        OrganizationCloudActivity activity = Robolectric.buildActivity(OrganizationCloudActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter is set and filled asynchronously. Seeing b.jpg means the folder listing has
        // arrived after the resource entries.
        StubServerRule.await(() -> list.getAdapter() != null && names(list).contains("b.jpg"));
        // thumbnails loaded: none is under way when the test ends (Glide, one for the JVM, would hold it for later tests)
        StubServerRule.await(() -> thumbnailShown(list, 5) && thumbnailShown(list, 6));
        return activity;
    }

    @Test
    public void listsAndSortsTheSchoolsFolder() throws Exception {
        OrganizationCloudActivity activity = schoolsCloud();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Five entries take positions 0 to 4, so a.jpg and b.jpg sit at 5 and 6. Those are the
        // positions whose thumbnails schoolsCloud waits for.
        assertEquals("[内部资料-作品, 内部资料-照片, 内部资料-视频, 内部资料-课件, 内部资料-书籍, a.jpg, b.jpg]", names(list));
        // an entry opens its tab of the school's internal data
        layOut(list).scrollToPosition(4);
        // Position 4 is the 书籍 entry. It is scrolled into view first because only laid-out
        // positions have a view holder. Its click starts InternalDataActivity with itemId 305.
        layOut(list).findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent books = started();
        assertEquals(InternalDataActivity.class.getName(), books.getComponent().getClassName());
        assertEquals(305, books.getIntExtra("itemId", 0));

        // Applies NAME_INVERTED with a null first argument. The check only looks at the tail of
        // the list, where the files now run b.jpg then a.jpg.
        activity.sortFiltrateListObjectList(null, CloudSortType.NAME_INVERTED);
        StubServerRule.await(() -> names(list).endsWith("b.jpg, a.jpg]"));
    }

    @Test
    public void previewShowsThePicturesBelowTheScreen() throws Exception {
        // Ten more pictures, c10.jpg to c19.jpg, are written before schoolsCloud builds the
        // screen, so the folder holds twelve pictures.
        new File(server.dataDir(), "uploads/1").mkdirs();
        for (int i = 10; i < 20; i++) {
            Files.write(new File(server.dataDir(), "uploads/1/c" + i + ".jpg").toPath(), picture());
        }
        RecyclerView list = schoolsCloud().findViewById(R.id.recycler_view);
        // Position 5 is the first file after the five entries. Its click starts the preview, which
        // is built from that intent.
        layOut(list).findViewHolderForAdapterPosition(5).itemView.performClick();
        ImageResourcePreviewActivity preview = Robolectric.buildActivity(ImageResourcePreviewActivity.class, started()).setup().get();
        ViewPager pager = preview.findViewById(R.id.view_pager);
        // Jumps to the last page so the pager creates its pages near the end of the list. The test
        // then waits until every child page has a drawable.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        StubServerRule.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i).findViewById(R.id.photo_view)).getDrawable() == null) return false;
            }
            return true;
        });
    }

    @Test
    public void deletesAFile() throws Exception {
        // The delete answer is registered before the screen is built, so the request made by
        // deleteObjectList gets this success.
        server.answer(HttpServerURI.FIND_TEACHER_DEL_ORG_FILE, "{\"result\":\"success\",\"root\":\"yes\"}");
        OrganizationCloudActivity activity = schoolsCloud();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        activity.enterEditMode(0);
        layOut(list).scrollToPosition(5);
        // In edit mode, the click on position 5 (a.jpg) selects the row, which deleteObjectList
        // then acts on.
        layOut(list).findViewHolderForAdapterPosition(5).itemView.performClick();
        activity.deleteObjectList();
        // Waits for both the success toast and the list update, since the two need not happen at
        // the same moment.
        StubServerRule.await(() -> "删除文件成功!".equals(toast()) && !names(list).contains("a.jpg"));
        assertTrue(names(list).endsWith("书籍, b.jpg]"));
        // The file is also gone from the data directory, so the delete reached the storage and not
        // only the list.
        assertFalse(new File(server.dataDir(), "uploads/1/a.jpg").exists());
    }

    @Test
    public void showsAndDownloadsTwoPictures() throws Exception {
        OrganizationCloudActivity activity = schoolsCloud();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // External storage is reported as mounted before the download starts.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.enterEditMode(0);
        // Selects every file in edit mode. The download check below covers the two pictures.
        activity.checkAllOrNone(true);
        activity.downloadObjectList();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            // Downloads come from the storage host's share path for folder 1, not from the stub
            // server's address. Each picture's bytes must equal the ones written.
            String url = "http://organization.cloud-storage.example/share/1/" + name;
            assertArrayEquals(picture(), downloaded(url));
        }
        assertEquals(DownloadedActivity.class.getName(), started().getComponent().getClassName());
    }
}
