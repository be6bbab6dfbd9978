/*
 * Owns the one camera the scan screen uses: openDriver opens the first back camera, or camera 0,
 * sets display orientation, preview size and focus mode, and binds the surface; startPreview,
 * requestPreviewFrame and stopPreview then run the preview, and closeDriver releases it. The
 * framing rectangle is a centered square in screen coordinates, cached until close, and
 * buildLuminanceSource maps it into preview coordinates to crop each frame for ZXing. Most methods
 * are synchronized on this object, as they share the camera and preview flags.
 */
package cn.zenmedor.ipad.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 扫码用的相机：打开后置相机、选最接近屏幕的预览尺寸并自动对焦，按屏幕方向转预览画面；
 * 取景框是屏幕中间边长为短边 5/8 的正方形，识别时只取预览里对应取景框的那一块。没有相机时 openDriver 抛出 IOException。
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private final Context context;
    private Camera camera;
    private Camera.Size previewSize;
    private int displayOrientation;
    private Rect framingRect;
    private boolean previewing;

    public CameraManager(Context context) {
        this.context = context;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        // An already open camera is kept and only rebound to the new holder.
        if (camera == null) {
            if (Camera.getNumberOfCameras() <= 0) {
                throw new IOException("没有可用的相机");
            }
            // Stays camera 0 when no camera faces back.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i;
                    break;
                }
            }
            // Re-read for the chosen id, because the loop leaves info holding the last camera it
            // checked.
            Camera.getCameraInfo(cameraId, info);
            try {
                camera = Camera.open(cameraId);
            } catch (RuntimeException e) {
                throw new IOException("相机打不开", e);
            }
            if (camera == null) {
                throw new IOException("相机打不开");
            }
            configure(info);
        }
        camera.setPreviewDisplay(holder);
    }

    private void configure(Camera.CameraInfo info) {
        Point screen = getScreenResolution();
        // Example: a back camera mounted at 90° on a screen rotated 90° gives 0; the same camera
        // with the screen at rotation 0 gives 90.
        displayOrientation = (info.orientation - getDisplayRotation() + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
        Camera.Parameters parameters = camera.getParameters();
        // When the preview is turned 90° or 270°, the camera's width lines up with the screen's
        // height, so the target dimensions swap.
        boolean rotated = displayOrientation % 180 != 0;
        int targetWidth = rotated ? screen.y : screen.x;
        int targetHeight = rotated ? screen.x : screen.y;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            long best = Long.MAX_VALUE;
            for (Camera.Size size : sizes) {
                // Only area is compared; ties keep the earlier size. Example: target 1280×800 =
                // 1,024,000; 1280×720 differs by 102,400 and wins over 1024×768 at 237,568.
                long diff = Math.abs((long) size.width * size.height - (long) targetWidth * targetHeight);
                if (diff < best) {
                    best = diff;
                    parameters.setPreviewSize(size.width, size.height);
                }
            }
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous focus is preferred, auto next; otherwise the camera's default mode stays.
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(parameters);
        // Read back from the camera so later scaling uses the size it actually applied.
        previewSize = camera.getParameters().getPreviewSize();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            // framingRect is cleared so the next open recomputes it for the current screen.
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Clears the pending one-shot callback so no frame is delivered after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 打开或关闭闪光灯（相机支持时）。
     */
    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> flashModes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // Set only when the mode is listed as supported; otherwise the call changes nothing.
        if (flashModes != null && flashModes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * 取下一帧预览，交给 handler 的 what 消息（arg1、arg2 为宽高，obj 为 YUV 数据）。
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            // One-shot: it fires for the next frame only, so the caller must ask again for every
            // frame; with the camera closed or not previewing nothing is requested, which ends the
            // decode loop.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if (handler != null && previewSize != null) {
                        handler.obtainMessage(what, previewSize.width, previewSize.height, data).sendToTarget();
                    }
                }
            });
        }
    }

    /**
     * 屏幕上的取景框。
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            // Example: a 1280×800 screen gives side 800×5/8 = 500, left 390, top 150, so Rect(390,
            // 150, 890, 650).
            int side = Math.min(screen.x, screen.y) * 5 / 8;
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 预览画面里对应取景框的那一块。
     */
    private Rect getFramingRectInPreview() {
        Rect rect = new Rect(getFramingRect());
        Point screen = getScreenResolution();
        // Without a preview size, or with a zero screen size, the screen rect is returned
        // unscaled, which also avoids dividing by zero.
        if (previewSize == null || screen.x == 0 || screen.y == 0) {
            return rect;
        }
        boolean rotated = displayOrientation % 180 != 0;
        int screenWidth = rotated ? screen.y : screen.x;
        int screenHeight = rotated ? screen.x : screen.y;
        if (rotated) {
            // Transposes the rect so its axes match the unrotated camera frame.
            rect = new Rect(rect.top, rect.left, rect.bottom, rect.right);
        }
        // Example: unrotated 1280×800 screen and 1280×720 preview turn Rect(390, 150, 890, 650)
        // into (390, 135, 890, 585).
        rect.left = rect.left * previewSize.width / screenWidth;
        rect.right = rect.right * previewSize.width / screenWidth;
        rect.top = rect.top * previewSize.height / screenHeight;
        rect.bottom = rect.bottom * previewSize.height / screenHeight;
        return rect;
    }

    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        // Clips the crop to the frame's bounds; an empty rectangle falls back to the whole frame.
        rect.intersect(0, 0, width, height);
        if (rect.isEmpty()) {
            rect.set(0, 0, width, height);
        }
        // The final false means the image is not mirrored horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
    }

    private Point getScreenResolution() {
        Point point = new Point();
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getSize(point);
        return point;
    }

    private int getDisplayRotation() {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            // ROTATION_0 and any other value count as 0.
            default:
                return 0;
        }
    }
}
