/*
 * Drives the cloud screens with FIND_ORG_CLOUD_LIST answered by two clouds. Only the second
 * cloud's host points at the stub server, so listing, upload, copy and download go to files under
 * server.dataDir()/uploads. schoolTab hosts CloudHomeFragmentV2 and returns its first child page
 * once its list holds the clouds. gradeCloud then writes a folder and a 4-byte document under the
 * grade cloud's prefix and opens it, and the later tests build on that order: tab, then cloud,
 * then actions. Network answers and view updates arrive later, so states are polled, and layOut
 * runs before any view holder is read, so the RecyclerView has bound rows.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.downloaded;
import static cn.zenmedor.ipad.testsupport.ContentSupport.host;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.settle;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.cloud.entity.EntityCloudObject;
import cn.zenmedor.ipad.modules.cloudv2.activity.CloudHomeActivity;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewActivity;
import cn.zenmedor.ipad.modules.common.activity.FileContentPreviewX5Activity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * The school-cloud tab lists the school's resource entries, which open the internal data, and
 * the clouds FIND_ORG_CLOUD_LIST gives; typing in the search box keeps only the entries whose names
 * hold the text; an open cloud lists what the stand-in's storage holds in its folder; a document
 * there downloads and opens; a picture picked for it is PUT into that folder, which is listed
 * again with it, and a tap opens it in the preview. A document copied into a folder there has its
 * bytes, and so has the document downloaded from the edit bar. A class without clouds opens its
 * class cloud empty.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudFragmentV2Test {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the adapter's data rather than the bound views, so it sees every item, even ones not
     * laid out. Every item must be an EntityCloudObject in a BaseQuickAdapter, or the casts throw.
     */
    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((EntityCloudObject) item).getName());
        }
        return names;
    }

    private CloudFragmentV2 schoolTab() throws Exception {
        logIn(1, "no");
        // The second cloud, "年级资料" with prefix org/1/g, has the stub server as its host; that is
        // the cloud gradeCloud opens.
        server.answer(HttpServerURI.FIND_ORG_CLOUD_LIST, "{\"result\":\"success\",\"root\":["
                + "{\"name\":\"美术组资料\",\"bucket\":\"art\",\"prefix\":\"org/1\",\"host\":\"http://files\",\"orgId\":1,\"type\":2},"
                + "{\"name\":\"年级资料\",\"bucket\":\"art\",\"prefix\":\"org/1/g\",\"host\":\"http://" + server.host() + "\",\"orgId\":1,\"type\":3}]}");
        CloudHomeFragmentV2 home = host(new CloudHomeFragmentV2());
        // The school page is the first fragment in the home fragment's child manager.
        CloudFragmentV2 school = (CloudFragmentV2) home.getChildFragmentManager().getFragments().get(0);
        RecyclerView list = school.getView().findViewById(R.id.recycler_view);
        // Waiting for the last cloud name, not just for an adapter, means the server's list has
        // been merged in after the local entries.
        StubServerRule.await(() -> list.getAdapter() != null && names(list).contains("年级资料"));
        return school;
    }

    @Test
    public void schoolCloudListsTheCloudsAndSearchFilters() throws Exception {
        CloudFragmentV2 school = schoolTab();
        RecyclerView list = school.getView().findViewById(R.id.recycler_view);
        // Five internal-data entries come first, then the two clouds in answer order, so the grade
        // cloud sits at index 6.
        assertEquals("[内部资料-作品, 内部资料-照片, 内部资料-视频, 内部资料-课件, 内部资料-书籍, 美术组资料, 年级资料]", names(list).toString());
        layOut(school.getView());
        // After layOut more than three rows are bound, so position 0 has a view holder to click.
        assertTrue(list.getChildCount() > 3);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent works = started();
        assertEquals(InternalDataActivity.class.getName(), works.getComponent().getClassName());
        assertEquals(301, works.getIntExtra("itemId", 0));

        ((EditText) school.getView().findViewById(R.id.et_search)).setText("年级");
        StubServerRule.await(() -> names(list).size() == 1);
        assertEquals("年级资料", names(list).get(0));
    }

    @Test
    public void aRebuiltSchoolCloudPageListsTheCloudsAgain() throws Exception {
        CloudFragmentV2 school = schoolTab();
        // the page keeps its fragment while its view is destroyed and built again
        FragmentManager manager = school.getFragmentManager();
        // detach and attach with commitNow destroy and rebuild the view at once while the fragment
        // instance survives, so the new view has to fill its list again.
        manager.beginTransaction().detach(school).commitNow();
        manager.beginTransaction().attach(school).commitNow();
        // The list is looked up again because the old RecyclerView belonged to the destroyed view.
        RecyclerView list = school.getView().findViewById(R.id.recycler_view);
        StubServerRule.await(() -> list.getAdapter() != null && names(list).contains("年级资料"));
    }

    /** Opens the grade cloud, whose folder holds the folder 教案 and the document 讲义.pdf. */
    private RecyclerView gradeCloud(CloudFragmentV2 school) throws Exception {
        RecyclerView list = school.getView().findViewById(R.id.recycler_view);
        ossToken(server);
        // Files go under uploads/ followed by the cloud's prefix org/1/g, which is the folder the
        // grade cloud lists.
        new File(server.dataDir(), "uploads/org/1/g/教案").mkdirs();
        Files.write(new File(server.dataDir(), "uploads/org/1/g/讲义.pdf").toPath(), new byte[]{1, 2, 3, 4});
        layOut(school.getView());
        // Position 6 may sit below the laid-out rows, so the list scrolls and lays out again;
        // otherwise findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(6);
        layOut(school.getView());
        list.findViewHolderForAdapterPosition(6).itemView.performClick();
        // Seeing "教案" shows the list now holds the cloud's folder and not the school's entries.
        StubServerRule.await(() -> names(list).contains("教案"));
        return list;
    }

    @Test
    public void openCloudOpensADocumentAndTakesAPickedPicture() throws Exception {
        CloudFragmentV2 school = schoolTab();
        RecyclerView list = gradeCloud(school);

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Tapping rootView opens the item; the radioButton used in the copy test only selects it
        // for the edit bar.
        layOut(list).findViewHolderForAdapterPosition(names(list).indexOf("讲义.pdf")).itemView.findViewById(R.id.rootView).performClick();
        // The preview is built from the very intent the fragment started, so it gets the same
        // extras.
        FileContentPreviewActivity preview = Robolectric.buildActivity(FileContentPreviewActivity.class, started()).setup().get();
        TextView button = preview.findViewById(R.id.bt_download);
        assertEquals("开始下载", button.getText().toString());
        click(button);
        // The button goes from "开始下载" to "立即打开" only once the download is done; the second click
        // then opens the file.
        StubServerRule.await(() -> "立即打开".equals(button.getText().toString()));
        click(button);
        Intent open = started();
        assertEquals(FileContentPreviewX5Activity.class.getName(), open.getComponent().getClassName());
        // A length of 4 shows the whole document arrived, not just part of it.
        assertEquals(4, new File(open.getStringExtra("filePath")).length());

        File picked = folder.newFile("a.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        // onActivityResult is called directly, with the result shape MultipleAlbumsActivity
        // returns: a string list of paths under "images".
        school.onActivityResult(77, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("images", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        // The stored name carries a prefix before a.jpg, while the list shows the bare "a.jpg".
        File uploaded = new File(server.dataDir(), "uploads/org/1/g/Uteacher01|a.jpg");
        // All three must hold together: the bytes stored, the completion toast shown, and the
        // folder listed again with the new picture.
        StubServerRule.await(() -> uploaded.length() == 3 && "上传完成!".equals(toast()) && names(list).contains("a.jpg"));
        layOut(list).findViewHolderForAdapterPosition(names(list).indexOf("a.jpg")).itemView.findViewById(R.id.rootView).performClick();
        assertEquals(ImageResourcePreviewActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void copiesADocumentIntoAFolderAndDownloadsIt() throws Exception {
        CloudFragmentV2 school = schoolTab();
        RecyclerView list = gradeCloud(school);
        View page = school.getView();
        // Selecting rather than opening the document, so the edit bar's copy acts on it.
        layOut(list).findViewHolderForAdapterPosition(names(list).indexOf("讲义.pdf")).itemView.findViewById(R.id.radioButton).performClick();
        page.findViewById(R.id.tb_copy).performClick();
        settle(200);
        layOut(list).findViewHolderForAdapterPosition(names(list).indexOf("教案")).itemView.findViewById(R.id.rootView).performClick();
        // The folder 教案 has just been opened and holds nothing yet, so an empty list shows the
        // navigation finished.
        StubServerRule.await(() -> names(list).isEmpty());
        settle(500);
        page.findViewById(R.id.tb_paste).performClick();
        StubServerRule.await(() -> "文件复制完成".equals(toast()) && names(list).contains("讲义.pdf"));
        // The copy is checked on disk, under the folder's path, byte for byte.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, Files.readAllBytes(new File(server.dataDir(), "uploads/org/1/g/教案/讲义.pdf").toPath()));

        // the download copies it under share/ and gets that copy
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The pasted copy is selected again, since opening the folder changed the list.
        layOut(list).findViewHolderForAdapterPosition(names(list).indexOf("讲义.pdf")).itemView.findViewById(R.id.radioButton).performClick();
        settle(500);
        page.findViewById(R.id.tb_download).performClick();
        String url = "http://" + server.host() + "/share/org/1/g/讲义.pdf";
        // The share URL keeps the same prefix path as the uploads copy; the fetched bytes must
        // match the original four.
        assertArrayEquals(new byte[]{1, 2, 3, 4}, downloaded(url));
    }

    @Test
    public void aClassWithoutCloudsOpensItsEmptyCloud() throws Exception {
        logIn(1, "no");
        server.answer(HttpServerURI.FIND_ORG_CLOUD_LIST, "{\"result\":\"success\",\"root\":[]}");
        // No cloud for this class in the answer, and classId 5 is passed in the intent.
        CloudHomeActivity cloud = Robolectric.buildActivity(CloudHomeActivity.class, new Intent().putExtra("classId", 5)).setup().get();
        ViewPager pager = cloud.findViewById(R.id.view_pager);
        // The adapter is set only once the empty answer is handled, so its presence is polled
        // before the count is read.
        StubServerRule.await(() -> pager.getAdapter() != null);
        layOut(pager);
        // An adapter with zero pages is expected, and not a missing one.
        assertEquals(0, pager.getAdapter().getCount());
    }
}
