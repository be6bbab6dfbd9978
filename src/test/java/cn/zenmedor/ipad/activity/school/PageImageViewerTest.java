/*
 * Checks the image viewers opened from the school page. The stub server serves a red PNG from its
 * data directory, and SchoolPages.alert turns a URL or page message into the viewer's Intent. Each
 * test waits for the photo view to get a drawable, presses filter buttons, and reads pixel (5,5)
 * of the shown bitmap. Pure red has red 255 and green 0, so equal red and green channels show
 * greyscale and unequal ones show colour restored. The tests that read pixels run in NATIVE
 * graphics mode so the bitmaps hold real pixel data.
 */
package cn.zenmedor.ipad.activity.school;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.HomeworkImageActivity;
import cn.zenmedor.ipad.activity.course.CoursePictureActivity;
import cn.zenmedor.ipad.activity.picture.PictureHighDefinitionActivity;
import cn.zenmedor.ipad.testsupport.ContentSupport;
import cn.zenmedor.ipad.testsupport.SchoolPages;
import cn.zenmedor.ipad.testsupport.StubServerRule;
import cn.zenmedor.ipad.util.CommonUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * A picture the page shows opens in the older viewer; greyscale, then saved to downloads, and
 * its grid drawn over it. A homework page's pictures open in the homework pager, greyed and back to
 * the original. A book page in the full-screen viewer: edges, then back to the colour original.
 */
@RunWith(RobolectricTestRunner.class)
public class PageImageViewerTest {

    /**
     * A fresh stub server for each test; servedRedPicture writes into its data directory.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** A red 40x30 picture the stand-in serves under the given name. */
    private void servedRedPicture(String name) throws Exception {
        // Every pixel is pure red, so any sampled pixel gives the same colour.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(server.dataDir(), name))) {
            // PNG is lossless, so the served pixels stay exactly Color.RED, which the last test
            // compares against.
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagePictureIsGreyedAndSaved() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ContentSupport.logIn(1, "no");
        servedRedPicture("board.png");

        // A plain image URL as the message must open CoursePictureActivity.
        Intent viewer = SchoolPages.alert(SchoolPages.open(), "http://" + server.host() + "/board.png");
        assertEquals(CoursePictureActivity.class.getName(), viewer.getComponent().getClassName());
        CoursePictureActivity screen = Robolectric.buildActivity(CoursePictureActivity.class, viewer).setup().get();
        // Glide waits for the view's size, which the screen laid out on a tablet gives it
        ContentSupport.layOut(screen.getWindow().getDecorView());
        ImageView photo = screen.findViewById(R.id.photo_view);
        // Dispatching pre-draw after layout releases the wait for the view's size; without it the
        // drawable would not arrive.
        photo.getViewTreeObserver().dispatchOnPreDraw();
        StubServerRule.await(() -> photo.getDrawable() != null);
        // Lets posted work from the load finish before the buttons read the drawable.
        ContentSupport.settle(300);

        ContentSupport.click(screen.findViewById(R.id.bt_black_white));
        Bitmap shown = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        int pixel = shown.getPixel(5, 5);
        // Grey has equal red and green; the red original would give 255 against 0.
        assertEquals(Color.red(pixel), Color.green(pixel));

        ContentSupport.click(screen.findViewById(R.id.tv_download));
        StubServerRule.await(() -> "图片已保存到我的下载-其他".equals(ContentSupport.toast()));
        // The other-downloads folder must hold exactly one file after the save.
        assertEquals(1, new File(CommonUtils.getOtherPath()).listFiles().length);

        // 网格 lays the grid over the picture: its lines are drawn with the screen
        ContentSupport.click(screen.findViewById(R.id.bt_grid));
        View grid = screen.findViewById(R.id.grid_surface_view);
        // Layout runs again after the grid button, so the grid view has a size to draw into.
        ContentSupport.layOut(screen.getWindow().getDecorView());
        // The grid's parent is drawn into a bitmap the size of the grid, and row 1 is scanned for
        // pixels in color_item_pressed_new; one match is enough to show grid lines were drawn.
        Bitmap drawn = Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888);
        ((View) grid.getParent()).draw(new Canvas(drawn));
        int lines = 0;
        for (int x = 0; x < drawn.getWidth(); x++) {
            lines += drawn.getPixel(x, 1) == ContextCompat.getColor(screen, R.color.color_item_pressed_new) ? 1 : 0;
        }
        assertTrue(lines > 0);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void homeworkPictureIsGreyedAndRestored() throws Exception {
        ContentSupport.logIn(1, "no");
        servedRedPicture("work.png");

        // A homework message with one src at srcIndex 0 must open HomeworkImageActivity.
        Intent pager = SchoolPages.alert(SchoolPages.open(), "{\"homeworkid\":\"5\",\"homeWorkStatus\":0,\"srcIndex\":0,"
                + "\"src\":[\"http://" + server.host() + "/work.png\"]}");
        assertEquals(HomeworkImageActivity.class.getName(), pager.getComponent().getClassName());
        HomeworkImageActivity screen = Robolectric.buildActivity(HomeworkImageActivity.class, pager).setup().get();
        // Laying out the pager creates its page, so the photo view is found inside it.
        ImageView photo = ContentSupport.layOut(screen.findViewById(R.id.view_pager)).findViewById(R.id.photo_view);
        StubServerRule.await(() -> photo.getDrawable() != null);
        ContentSupport.settle(300);

        ContentSupport.click(screen.findViewById(R.id.bt_black_white));
        int grey = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5);
        assertEquals(Color.red(grey), Color.green(grey));
        ContentSupport.click(screen.findViewById(R.id.bt_primary));
        int shown = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5);
        // After the original button, red and green differ again, so colour came back.
        assertNotEquals(Color.red(shown), Color.green(shown));
    }

    @Test
    public void homeworkWithoutPicturesTakesTheImageButtons() throws Exception {
        ContentSupport.logIn(1, "no");
        // An empty src list means there is no picture at all for the buttons to act on.
        Intent pager = SchoolPages.alert(SchoolPages.open(), "{\"homeworkid\":\"5\",\"homeWorkStatus\":0,\"srcIndex\":0,\"src\":[]}");
        HomeworkImageActivity screen = Robolectric.buildActivity(HomeworkImageActivity.class, pager).setup().get();

        ContentSupport.click(screen.findViewById(R.id.bt_black_white));
        ContentSupport.click(screen.findViewById(R.id.bt_primary));
        // Pressing both buttons with no picture must leave the screen running.
        assertFalse(screen.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void originalAfterEdgesIsInColour() throws Exception {
        ContentSupport.logIn(1, "no");
        servedRedPicture("hw.png");
        // as the book reader opens a page in full
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureHighDefinitionActivity.class)
                .putExtra("imageUrl", "http://" + server.host() + "/hw.png").putExtra("local", true);
        // Builds PictureHighDefinitionActivity directly with imageUrl and local true, without
        // going through the page.
        PictureHighDefinitionActivity screen = Robolectric.buildActivity(PictureHighDefinitionActivity.class, intent).setup().get();
        ContentSupport.layOut(screen.getWindow().getDecorView());
        ImageView photo = screen.findViewById(R.id.photo_view);
        photo.getViewTreeObserver().dispatchOnPreDraw();
        StubServerRule.await(() -> photo.getDrawable() != null);
        ContentSupport.settle(300);

        // The edge result is awaited rather than asserted; a uniform red picture has no edges, so
        // pixel (5,5) turns white.
        ContentSupport.click(screen.findViewById(R.id.bt_structure_blur));
        StubServerRule.await(() -> photo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5) == Color.WHITE);
        ContentSupport.click(screen.findViewById(R.id.bt_primary));
        // The original must be exactly red again, not a greyed or edge copy.
        assertEquals(Color.RED, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(5, 5));
    }
}
