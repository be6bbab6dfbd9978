// Stand-in for Tencent LiteAV's TXUGCRecord (old UGC package): a recorder with no camera. The
// preview view stays black; a recording reports its progress every second on the main thread and
// stopRecord completes it with retCode 0, an empty video file and a cover image of the preview
// view, both in the app's cache folder.
package com.tencent.rtmp.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXCloudVideoView previewView;
    private boolean front;
    private long recordStart = -1;

    private TXUGCRecord(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord(context);
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    /**
     * Only the view and the isFront flag are kept, and config.videoQuality is ignored, unlike
     * LiteAV, where the quality setting chooses the resolution and bitrate of the preview and of
     * the recording.
     */
    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        previewView = view;
        front = config.isFront;
    }

    /**
     * Only the stored flag changes in this stub, unlike LiteAV, which moves the preview and the
     * recording to the other camera.
     */
    public void switchCamera(boolean isFront) {
        front = isFront;
    }

    public void stopCameraPreview() {
        previewView = null;
    }

    /**
     * Returns 0 when recording starts, -1 without a preview or while already recording.
     */
    public int startRecord() {
        if (previewView == null || recordStart >= 0) {
            return -1;
        }
        recordStart = SystemClock.elapsedRealtime();
        main.postDelayed(progress, 1000);
        return 0;
    }

    public int stopRecord() {
        if (recordStart < 0) {
            return -1;
        }
        main.removeCallbacks(progress);
        recordStart = -1;
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        File dir = new File(context.getCacheDir(), "ugc");
        String name = "TXUGC_" + System.currentTimeMillis();
        File video = new File(dir, name + ".mp4");
        File cover = new File(dir, name + ".jpg");
        try {
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            new FileOutputStream(video).close();
            Bitmap bitmap = snapshot();
            try (FileOutputStream out = new FileOutputStream(cover)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            result.retCode = 0;
            result.videoPath = video.getAbsolutePath();
            result.coverPath = cover.getAbsolutePath();
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.getMessage();
        }
        main.post(() -> {
            if (listener != null) {
                listener.onRecordComplete(result);
            }
        });
        return 0;
    }

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (recordStart >= 0) {
                if (listener != null) {
                    listener.onRecordProgress(SystemClock.elapsedRealtime() - recordStart);
                }
                main.postDelayed(this, 1000);
            }
        }
    };

    private Bitmap snapshot() {
        int width = previewView != null && previewView.getWidth() > 0 ? previewView.getWidth() : 1;
        int height = previewView != null && previewView.getHeight() > 0 ? previewView.getHeight() : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (previewView != null) {
            previewView.draw(new Canvas(bitmap));
        }
        return bitmap;
    }
}
