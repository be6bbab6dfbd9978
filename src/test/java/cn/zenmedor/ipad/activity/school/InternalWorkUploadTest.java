/*
 * Robolectric tests of the school's internal materials screen. The upload test walks the full path
 * from the works tab's add button to the upload screen. It picks a tag on the tag page, picks a
 * photo through the image picker's result and posts it, waiting for the success toast. The other
 * tests open one tab through materials, then choose delete or pin from a row's long-press menu.
 * The server answers those with failure or success, and each test compares the list's ids before
 * and after. PostedRequests records the requests the app sends, and awaitAnswer uses it to know
 * when an answer has had time to land.
 */
package cn.zenmedor.ipad.activity.school;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.InternalDataActivity;
import cn.zenmedor.ipad.activity.OrgCheckPictureTypeUrlActivity;
import cn.zenmedor.ipad.activity.UploadNewWorkActivity;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.fragment.internal.InternalPictureFragment;
import cn.zenmedor.ipad.fragment.internal.InternalVideoFragment;
import cn.zenmedor.ipad.fragment.internal.InternalWorkFragment;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

import static cn.zenmedor.ipad.testsupport.StartSupport.context;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the school's internal materials, a teacher uploads a work (multipart to the stand-in) under a tag from the school's tag page;
 * a video, work or photo whose delete the server answers as failed stays in its list (a video it deletes goes), and a photo or work
 * it did not pin stays in place.
 */
@RunWith(RobolectricTestRunner.class)
public class InternalWorkUploadTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Lets awaitAnswer wait until a request to a given path has been sent.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    @Test
    public void workPickedFromTheTabletIsUploadedUnderTheChosenTag() throws Exception {
        // External storage is mounted before any screen touches it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentSupport.logIn(1, "no");
        server.answer(HttpServerURI.ADD_ORG_PICTURE, "{\"result\":\"success\",\"message\":\"上传成功\"}");
        // A real 60 by 40 JPEG in the cache directory, so the upload has an actual file to send.
        File photo = new File(context().getCacheDir(), "drawing.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // The school menu's "internal data" entry; the works tab's add button offers the upload.
        InternalDataActivity materials = Robolectric.buildActivity(InternalDataActivity.class,
                new Intent(context(), InternalDataActivity.class).putExtra("itemId", 301)).setup().get();
        // The add button opens a popup whose entries are driven below through onMenuItemClick.
        ContentSupport.click(materials.findViewById(R.id.ib_add));
        // The add button's popup (the support library's, which Robolectric does not track): its first entry.
        materials.onMenuItemClick(new RoboMenuItem().setTitle("上传作品"));
        // started() hands back the intent most recently started, here the upload screen's.
        Intent upload = ContentSupport.started();
        assertEquals(UploadNewWorkActivity.class.getName(), upload.getComponent().getClassName());
        // Type 1 is what the works entry passes to the upload screen.
        assertEquals(1, upload.getIntExtra("type", 0));

        UploadNewWorkActivity screen = Robolectric.buildActivity(UploadNewWorkActivity.class, upload).setup().get();
        // The tag button starts the school's tag page.
        ContentSupport.click(screen.findViewById(R.id.btn_check_tag));
        Intent tags = ContentSupport.started();
        WebView tagPage = Robolectric.buildActivity(OrgCheckPictureTypeUrlActivity.class, tags).setup().get().findViewById(R.id.web_view);
        // The page URL carries dataOrigin=works and orgId=1, the organisation given to logIn.
        assertEquals("http://" + server.host() + "/SchoolManage/internalData/checkType.html?dataOrigin=works&orgId=1",
                shadowOf(tagPage).getLastLoadedUrl());
        // Plays back the tag page's result, tag 8, under request code 1.
        shadowOf(screen).receiveResult(tags, 1, new Intent().putExtra("tags", "{\"id\":\"8\",\"name\":\"素描\"}"));

        // Camera and storage permissions are granted before the add button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ContentSupport.click(screen.findViewById(R.id.ib_add));
        // The dialog's list is found by a depth-first search of its decor view.
        RecyclerView sheet = ContentSupport.layOut(findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The third entry of the sheet opens the image picker.
        sheet.findViewHolderForAdapterPosition(2).itemView.performClick();
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // Request code 1004 and the "extra_result_items" list match what the image picker hands
        // back.
        shadowOf(screen).receiveResult(ContentSupport.started(), 1004, new Intent().putExtra("extra_result_items", picked));
        // The count label must report the one picked photo.
        assertEquals("共1幅  照片", ((TextView) screen.findViewById(R.id.tv_num)).getText().toString());

        // The upload action is a custom action view, so it is clicked directly rather than through
        // the menu.
        ContentSupport.click(((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_upload).getActionView());
        StubServerRule.await(() -> "上传成功!".equals(ContentSupport.toast()));
    }

    @Test
    public void aVideoTheServerDidNotDeleteStaysAndSaysSoAndOneItDeletedGoes() throws Exception {
        // Item 303 opens the video tab with one video, 71.
        RecyclerView list = materials(303, InternalVideoFragment.class, HttpServerURI.FIND_ORG_VIDEO_BY_TAG,
                "{\"id\":71,\"title\":\"静物写生\"}");
        server.answer(HttpServerURI.DELETE_ORG_VIDEO, "{\"result\":\"failed\",\"message\":\"系统繁忙\"}");

        // Snapshot of the ids, here "[71]".
        String shown = ids(list);
        // Choice 0 of the card's long-press menu is delete.
        chooseOnLongClick(list, 0, R.id.cv_video, 0);
        // Waits until the delete request has gone out, then settles so the failed answer is
        // handled.
        awaitAnswer(HttpServerURI.DELETE_ORG_VIDEO);
        assertEquals("删除失败！", ContentSupport.toast());
        assertEquals(shown, ids(list));

        server.answer(HttpServerURI.DELETE_ORG_VIDEO, "{\"result\":\"success\"}");
        chooseOnLongClick(list, 0, R.id.cv_video, 0);
        StubServerRule.await(() -> "删除成功！".equals(ContentSupport.toast()));
        // One row before, minus the deleted one, leaves zero.
        assertEquals(shown.split(",").length - 1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }

    @Test
    public void aWorkTheServerDidNotDeleteOrPinStaysInPlace() throws Exception {
        // Item 301 opens the works tab with rows 91 and 92, which both the delete and the pin
        // answer as failed.
        RecyclerView list = materials(301, InternalWorkFragment.class, HttpServerURI.FIND_ORG_WORK_PICTURE_LIST,
                "{\"id\":91,\"title\":\"色彩\"},{\"id\":92,\"title\":\"素描\"}");
        server.answer(HttpServerURI.REMOVE_ORG_PICTURE, "{\"result\":\"failed\",\"message\":\"系统繁忙\"}");
        server.answer(HttpServerURI.TOP_ORG_INTERNAL, "{\"result\":\"failed\",\"message\":\"系统繁忙\"}");

        String shown = ids(list);
        chooseOnLongClick(list, 0, R.id.ll_picture, 0);
        awaitAnswer(HttpServerURI.REMOVE_ORG_PICTURE);
        assertEquals("删除失败", ContentSupport.toast());
        assertEquals(shown, ids(list));
        // Choice 2 on row 1 is pin. A failed pin must leave the order [91, 92].
        chooseOnLongClick(list, 1, R.id.ll_picture, 2);
        awaitAnswer(HttpServerURI.TOP_ORG_INTERNAL);
        assertEquals(shown, ids(list));
    }

    @Test
    public void aPhotoTheServerDidNotDeleteOrPinStaysInPlace() throws Exception {
        // Item 302 opens the photo tab, with the same rows and failed answers as the works test.
        RecyclerView list = materials(302, InternalPictureFragment.class, HttpServerURI.FIND_ORG_WORK_PICTURE_LIST,
                "{\"id\":91,\"title\":\"色彩\"},{\"id\":92,\"title\":\"素描\"}");
        server.answer(HttpServerURI.REMOVE_ORG_PICTURE, "{\"result\":\"failed\",\"message\":\"系统繁忙\"}");
        server.answer(HttpServerURI.TOP_ORG_INTERNAL, "{\"result\":\"failed\",\"message\":\"系统繁忙\"}");

        String shown = ids(list);
        chooseOnLongClick(list, 0, R.id.ll_picture, 0);
        awaitAnswer(HttpServerURI.REMOVE_ORG_PICTURE);
        assertEquals("删除失败", ContentSupport.toast());
        assertEquals(shown, ids(list));
        chooseOnLongClick(list, 1, R.id.ll_picture, 2);
        awaitAnswer(HttpServerURI.TOP_ORG_INTERNAL);
        assertEquals(shown, ids(list));
    }

    /**
     * The internal materials opened on a tab (as the school menu's entries do), with the tab's list of {@code rows} shown: the
     * stand-in answers each page with them, so once they are shown the later pages are answered empty and the list ends.
     */
    private RecyclerView materials(int itemId, Class<? extends Fragment> tab, String listUrl, String rows) throws Exception {
        ContentSupport.logIn(1, "no");
        // A single tag, "全部", so the tab loads one tag's list.
        server.answer(HttpServerURI.FIND_ORG_WORK_PICTURE_TAG, "{\"result\":\"success\",\"root\":[{\"id\":3,\"code\":\"001\",\"name\":\"全部\"}]}");
        server.answer(listUrl, "{\"result\":\"success\",\"root\":[" + rows + "]}");
        InternalDataActivity screen = Robolectric.buildActivity(InternalDataActivity.class,
                new Intent(context(), InternalDataActivity.class).putExtra("itemId", itemId)).setup().get();
        ContentSupport.layOut(screen.getWindow().getDecorView());
        RecyclerView list = null;
        // Finds the requested tab's fragment among those attached and takes the list from its
        // view.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) list = fragment.getView().findViewById(R.id.recyclerView);
        }
        RecyclerView shown = ContentSupport.layOut(list);
        // Counts rows by splitting on "},{". For example, two objects give 2.
        int count = rows.split("\\},\\{").length;
        StubServerRule.await(() -> ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().size() >= count);
        // Once the rows are shown, later page requests get an empty root, so loading more ends.
        server.answer(listUrl, "{\"result\":\"success\",\"root\":[]}");
        ContentSupport.settle(1000);
        return shown;
    }

    /** A long press on a row's card, then the {@code choice}th entry of the menu it opens. */
    private static void chooseOnLongClick(RecyclerView list, int row, int card, int choice) {
        // Cleared so that toast() afterwards reflects only this action.
        ShadowToast.reset();
        ContentSupport.layOut(list).findViewHolderForAdapterPosition(row).itemView.findViewById(card).performLongClick();
        // The long-press menu is a MaterialDialog, and its entries live in its own RecyclerView.
        MaterialDialog menu = (MaterialDialog) ShadowDialog.getLatestDialog();
        ContentSupport.layOut(menu.getRecyclerView()).findViewHolderForAdapterPosition(choice).itemView.performClick();
    }

    /** Waits for the server's answer to the path of {@code url} to come back to the screen. */
    private void awaitAnswer(String url) throws Exception {
        // Polls until a request to url's path has been recorded. The settle then gives its answer
        // time to reach the screen.
        StubServerRule.await(() -> posted.last(url) != null);
        ContentSupport.settle(500);
    }

    private static String ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        // Video rows are read through Video, and every other row is cast to Posts.
        for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(row instanceof Video ? ((Video) row).getId() : ((Posts) row).getId());
        return ids.toString();
    }

    private static RecyclerView findList(View view) {
        // Depth-first search in child order; the first RecyclerView found is returned, or null if
        // there is none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
