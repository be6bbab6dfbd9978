/*
 * Robolectric tests of the 3D photo screen. open builds a zip of frames in the test server's data
 * directory and points the post at it. It then logs in, mounts external storage and grants storage
 * permissions before starting the activity, and waits until the photo view holds a bitmap. Every
 * frame gets its own bitmap width, so shownWidth tells which frame is up. dragRight feeds rising x
 * positions to step through the frames.
 */
package cn.zenmedor.ipad.activity.picture;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.frameZip;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.PopupWindow;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * A 3D photo's frames come from its zip in the order of the numbers in their names (PS2
 * before PS10), starting on the first level frame; a drag to the right steps to the next frame
 * and wraps after the last; the more button offers the post's recommended angles.
 */
@RunWith(RobolectricTestRunner.class)
public class PictureThreeDActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Casts without checking, so it may only be called once the view holds a BitmapDrawable.
     */
    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private static void dragRight(PictureThreeDActivity activity, float toX) {
        // Only ACTION_MOVE events are sent. The tests pass growing x values (20, 40, 60), so each
        // call moves further right than the one before.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, toX, 0, 0));
    }

    /** Opens the post's 3D photo, whose zip holds these frames, and waits for its first frame. */
    private PictureThreeDActivity open(Posts post, String... framesAndWidths) throws Exception {
        logIn(1, "no");
        // framesAndWidths alternates a frame's file name and the width of its bitmap.
        frameZip(new File(server.dataDir(), "td/302.zip"), framesAndWidths);
        post.setId(302);
        post.setThumb(302);
        // The zip is served by the test server under the same path it was written to.
        post.setZipUrl("http://" + server.host() + "/td/302.zip");
        // Mounted storage and the permissions must be in place before setup() starts the activity.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureThreeDActivity.class).putExtra("post", post);
        PictureThreeDActivity activity = Robolectric.buildActivity(PictureThreeDActivity.class, intent).setup().get();
        ImageView photo = activity.findViewById(R.id.photo_view);
        // The first frame arrives asynchronously from the server, so the test polls until the view
        // holds a bitmap.
        StubServerRule.await(() -> photo.getDrawable() instanceof BitmapDrawable);
        return activity;
    }

    @Test
    public void framesFollowTheNumbersInTheirNames() throws Exception {
        // The level frames have widths PS1 20, PS2 40 and PS10 80. Ordered by the number in their
        // names they run 20, 40, 80, whereas a plain text sort would put PS10 before PS2 and break
        // the rising widths. FS1, at 120, is another kind of frame.
        PictureThreeDActivity activity = open(new Posts(), "PS10.png", "80", "PS1.png", "20", "PS2.png", "40", "FS1.png", "120");
        ImageView photo = activity.findViewById(R.id.photo_view);

        int first = shownWidth(photo);
        dragRight(activity, 20);
        int second = shownWidth(photo);
        dragRight(activity, 40);
        int third = shownWidth(photo);
        dragRight(activity, 60);
        // Three rising widths, and then the fourth drag shows the first frame again: the cycle
        // wraps after its last frame.
        assertTrue(first < second && second < third);
        assertTrue(shownWidth(photo) == first);
    }

    @Test
    public void theMoreButtonOffersThePostsRecommendedAngles() throws Exception {
        Posts post = new Posts();
        // Two comma-separated frame names, so the popup's list must hold exactly two items.
        post.setBestAngle("PS2.png,FS1.png");
        PictureThreeDActivity activity = open(post, "PS1.png", "20", "PS2.png", "40", "FS1.png", "120");

        click(activity.findViewById(R.id.more));
        // Robolectric's application shadow tracks the latest framework PopupWindow that was shown.
        PopupWindow angles = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(angles != null && angles.isShowing());
        assertEquals(2, ((RecyclerView) angles.getContentView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }
}
