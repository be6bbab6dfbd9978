/*
 * Walks the shape-study flow end to end: the image study screen's shape button starts
 * AlphaImageCameraActivity, its capture button starts CameraPreviewActivity, and saving there
 * stores the frame under files/goPic; the dialog's positive button then starts
 * QiXingImageCompareActivity with the frame and the reference picture. Each screen is built from
 * the intent the previous one started, taken with started(), so the checks follow the real
 * hand-off between screens. A back-facing camera with orientation 90 is registered with
 * ShadowCamera so the camera screen has one to open. A second test checks that the compare screen
 * still switches layers on a double tap after recreate(), as it must after the tablet turns.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import static cn.zenmedor.ipad.testsupport.ContentSupport.click;
import static cn.zenmedor.ipad.testsupport.ContentSupport.layOut;
import static cn.zenmedor.ipad.testsupport.ContentSupport.logIn;
import static cn.zenmedor.ipad.testsupport.ContentSupport.started;
import static cn.zenmedor.ipad.testsupport.ContentSupport.toast;
import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.CameraPreviewActivity;
import cn.zenmedor.ipad.activity.QiXingImageCompareActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.okgo.IntentHelper;
import cn.zenmedor.ipad.pojo.Attachment;
import cn.zenmedor.ipad.testsupport.StubServerRule;

/**
 * From the image study screen, the back camera's preview is shown under the picture; the
 * captured frame is saved and the compare screen lays the picture over it.
 */
@RunWith(RobolectricTestRunner.class)
// Saving hands the JPEG file to MediaStore.insertImage, which decodes it: legacy graphics can't.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlphaImageCameraActivityTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Kept in a field so the list given to ResourceDataHolder stays reachable for the whole test.
     */
    private List<Resource> pictures;

    @Test
    public void capturedFrameIsSavedAndCompared() throws Exception {
        logIn(1, "no");
        // A 40x30 red PNG saved in the server's data directory is served as /vase.png, the
        // reference picture the compare screen loads at the end.
        Bitmap red = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(new File(server.dataDir(), "vase.png"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Resource picture = new Resource();
        picture.id = 7;
        picture.attachment = new Attachment();
        picture.attachment.setFileRemotePath("http://" + server.host() + "/vase.png");
        pictures = Collections.singletonList(picture);
        ResourceDataHolder.getInstance().setData(pictures);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        // Camera id 0 is described as facing back with orientation 90 before any screen that opens
        // the camera is built.
        ShadowCamera.addCameraInfo(0, back);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageResourcePreviewActivity.class)
                .putExtra("position", 0).putExtra("seriesCode", "13").putExtra("holderName", "resource");
        // Position 0 opens the only picture in the holder's list.
        ImageResourcePreviewActivity study = Robolectric.buildActivity(ImageResourcePreviewActivity.class, intent).setup().get();
        click(study.findViewById(R.id.ib_shape));
        Intent shape = started();
        assertEquals(AlphaImageCameraActivity.class.getName(), shape.getComponent().getClassName());

        AlphaImageCameraActivity camera = Robolectric.buildActivity(AlphaImageCameraActivity.class, shape).setup().get();
        // layOut measures and lays out the content, so the TextureView has the width and height
        // passed to the listener below.
        TextureView preview = layOut((ViewGroup) camera.findViewById(android.R.id.content)).findViewById(R.id.texture_view);
        // Robolectric draws no hardware layers, so the view gets its surface here, as on a device.
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        // The capture click only follows after the activity's listener has been told the surface
        // is ready.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, preview.getWidth(), preview.getHeight());
        click(camera.findViewById(R.id.ib_capture));
        Intent taken = started();
        assertEquals(CameraPreviewActivity.class.getName(), taken.getComponent().getClassName());

        CameraPreviewActivity previewScreen = Robolectric.buildActivity(CameraPreviewActivity.class, taken).setup().get();
        click(previewScreen.findViewById(R.id.ib_save));
        // The toast and exactly one file in goPic confirm that the save wrote a single frame.
        assertEquals("图片已保存!", toast());
        File[] saved = new File(previewScreen.getFilesDir(), "goPic").listFiles();
        assertEquals(1, saved.length);
        // The save leaves a dialog open; its positive button is what starts the compare screen.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent compare = started();
        assertEquals(QiXingImageCompareActivity.class.getName(), compare.getComponent().getClassName());

        QiXingImageCompareActivity compareScreen = Robolectric.buildActivity(QiXingImageCompareActivity.class, compare).setup().get();
        ViewGroup pics = layOut((ViewGroup) compareScreen.findViewById(android.R.id.content)).findViewById(R.id.fl_pics);
        ImageView frame = (ImageView) pics.getChildAt(0);
        ImageView reference = (ImageView) pics.getChildAt(1);
        // The first child shows the captured frame: its bitmap width equals that of the saved file
        // read back with ImageIO, which decodes the file apart from Android.
        assertEquals(ImageIO.read(saved[0]).getWidth(), ((BitmapDrawable) frame.getDrawable()).getBitmap().getWidth());
        // Runs the pre-draw listeners by hand before polling, since the reference's drawable comes
        // from the server later.
        reference.getViewTreeObserver().dispatchOnPreDraw();
        StubServerRule.await(() -> reference.getDrawable() != null);
    }

    @Test
    public void compareStillSwitchesByDoubleTapAfterTheTabletTurns() throws Exception {
        logIn(1, "no");
        // the frame as the preview screen hands it over, and the picture laid over it
        IntentHelper.setBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QiXingImageCompareActivity.class)
                .putExtra("imageUrl", "http://" + server.host() + "/vase.png");
        ActivityController<QiXingImageCompareActivity> compare = Robolectric.buildActivity(QiXingImageCompareActivity.class, intent).setup();
        // recreate() destroys and rebuilds the activity as a configuration change does, so the
        // touch handling checked below is the rebuilt instance's.
        compare.recreate();

        ViewGroup pics = compare.get().findViewById(R.id.fl_pics);
        // A down, an up 10 ms later and a second down 100 ms after the first, all at (10, 10),
        // make one double tap.
        pics.dispatchTouchEvent(MotionEvent.obtain(1000, 1000, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pics.dispatchTouchEvent(MotionEvent.obtain(1000, 1010, MotionEvent.ACTION_UP, 10, 10, 0));
        pics.dispatchTouchEvent(MotionEvent.obtain(1100, 1100, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // After the double tap the top child is fully opaque; the zero delta makes the alpha match
        // exactly.
        assertEquals(1f, pics.getChildAt(pics.getChildCount() - 1).getAlpha(), 0f);
    }
}
