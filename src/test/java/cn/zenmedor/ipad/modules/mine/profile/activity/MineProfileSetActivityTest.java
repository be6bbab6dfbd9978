/*
 * Drives the profile editor activity under Robolectric against a local HTTP rule, checking that
 * the avatar page posts the uploaded picture's address and advances, that the true-name page posts
 * and keeps a name, and that a refused post leaves the editor on page 0. Each test logs a member
 * in and registers the ossToken answer and the MODIFY_MEMBER_BASE_INFO reply before building the
 * activity, because the pages send requests as soon as they act. The PostedRequests rule records
 * what was sent, so the posted headPic can be matched against the file the server actually stored.
 */
package cn.zenmedor.ipad.modules.mine.profile.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.ossToken;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.appconst.HttpServerURI;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.modules.mine.profile.fragment.ProfileSetHeadFragment;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.testsupport.PostedRequests;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * On the avatar page of the profile editor, a picked and cropped picture is uploaded to the
 * stand-in's storage and its address posted, and the editor moves on; on the true-name page, the
 * typed name is posted, kept for the member (in memory and in the database) and the editor moves
 * on to the signature page.
 */
@RunWith(RobolectricTestRunner.class)
public class MineProfileSetActivityTest {

    /**
     * JUnit makes a new test instance per method, so this rule, and the answers registered on it,
     * belong to one test only.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Read after the page has moved on, so the post being checked has already been sent when
     * last(...) looks it up.
     */
    @Rule
    public PostedRequests posted = new PostedRequests();

    /**
     * Writes a real 48x48 JPEG so any code that decodes or uploads the file finds a readable
     * image; mkdirs covers directories such as the external pictures folder that may not exist
     * yet.
     */
    private static void picture(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void headPictureAndTrueNameArePostedAndKept() throws Exception {
        logIn(1, "no");
        ossToken(server);
        server.answer(HttpServerURI.MODIFY_MEMBER_BASE_INFO, "{\"result\":\"success\"}");
        MineProfileSetActivity activity = Robolectric.buildActivity(MineProfileSetActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.view_pager);
        // Mounted storage and the three permissions are set before the upload click, so the
        // button's checks see them when it runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(activity.findViewById(R.id.view_bt_upload_image));
        File picked = new File(activity.getCacheDir(), "apple.jpg");
        picture(picked);
        // started() takes the intent the upload click launched; answering it with RESULT_OK and a
        // file Uri hands the picked picture back, and the next started() then picks up the crop
        // request.
        Shadows.shadowOf(activity).receiveResult(started(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the system crop writes its output where it was asked to
        picture(new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "crop_photo.jpg"));
        // The crop result carries no data, so the cropped file written just above must already
        // exist when this result is delivered.
        Shadows.shadowOf(activity).receiveResult(started(), Activity.RESULT_OK, null);
        click(activity.findViewById(R.id.ll_next));
        // Upload and post finish off the main thread, so the test polls until the pager reaches
        // page 1 instead of checking right after the click.
        StubServerRule.await(() -> pages.getCurrentItem() == 1);
        // The server names the stored upload itself; the member folder holds only this upload, so
        // uploads[0] is the name the posted headPic must end with.
        String[] uploads = new File(server.dataDir(), "uploads/member/teacher01").list();
        assertTrue(posted.last(HttpServerURI.MODIFY_MEMBER_BASE_INFO).get("headPic").endsWith("/member/teacher01/" + uploads[0]));

        // Two clicks on tb_standing_off move from page 1 to page 3, the true-name page, which the
        // next assertion pins before text is typed.
        click(activity.findViewById(R.id.tb_standing_off));
        click(activity.findViewById(R.id.tb_standing_off));
        assertEquals(3, pages.getCurrentItem());
        ((EditText) activity.findViewById(R.id.et_true_name)).setText("张三");
        click(activity.findViewById(R.id.ll_next));
        // The name post gets the success reply registered at the start, so the editor reaches page
        // 4.
        StubServerRule.await(() -> pages.getCurrentItem() == 4);
        assertEquals("张三", MemberInfo.getInstance().getTrueName());
        // queryByState(1) reads the stored member back, showing the name reached the database and
        // not only MemberInfo.
        assertEquals("张三", new DBplayer<>(RuntimeEnvironment.getApplication(), Member.class).queryByState(1).getTrueName());
    }

    @Test
    public void refusedHeadPictureKeepsTheAvatarPage() throws Exception {
        logIn(1, "no");
        ossToken(server);
        // A failed result with a message makes this test's avatar post get refused.
        server.answer(HttpServerURI.MODIFY_MEMBER_BASE_INFO, "{\"result\":\"failed\",\"message\":\"修改失败\"}");
        MineProfileSetActivity activity = Robolectric.buildActivity(MineProfileSetActivity.class).setup().get();
        ViewPager pages = activity.findViewById(R.id.view_pager);
        // the picture the crop left for the avatar page
        File cropped = new File(activity.getCacheDir(), "avatar.jpg");
        picture(cropped);
        // Skips the picker and crop by giving the avatar fragment its thumb path directly; the
        // fragment is found by type among the attached fragments.
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof ProfileSetHeadFragment) {
                ((ProfileSetHeadFragment) page).setThumbPath(cropped.getPath());
            }
        }
        click(activity.findViewById(R.id.ll_next));
        TextView next = activity.findViewById(R.id.ib_next);
        // Stops waiting on either the failure text or any page change, so a wrong advance ends the
        // wait at once and the assertion below fails instead of the wait timing out.
        StubServerRule.await(() -> "失败".equals(next.getText().toString()) || pages.getCurrentItem() != 0);
        assertEquals(0, pages.getCurrentItem());
    }
}
