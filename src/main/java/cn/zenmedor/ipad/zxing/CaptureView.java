/*
 * Contract the scan screen implements for CaptureActivityHandler: it supplies the activity, camera
 * and viewfinder and receives decoded results on the main thread.
 */
package cn.zenmedor.ipad.zxing;

import android.app.Activity;
import android.graphics.Bitmap;

import cn.zenmedor.ipad.zxing.camera.CameraManager;

import com.google.zxing.Result;

/**
 * 扫码页面：给 CaptureActivityHandler 提供相机和取景框，接收识别结果。
 */
public interface CaptureView {

    Activity getActivity();

    CameraManager getCameraManager();

    CaptureActivityHandler getHandler();

    ViewfinderView getViewfinderView();

    /**
     * 识别出了内容。barcode 为识别用的画面（不提供时为 null），scaleFactor 为它相对预览的缩放。
     */
    void handleDecode(Result result, Bitmap barcode, float scaleFactor);

    /**
     * Called every time scanning resumes, from restartPreviewAndDecode.
     */
    void drawViewfinder();
}
