/*
 * Records the screen and microphone into an mp4 by pointing a MediaProjection virtual display at a
 * MediaRecorder's input surface. init builds and prepares the recorder and the display, start
 * begins encoding, and stop finalizes the file and releases both. Each recording therefore needs a
 * fresh init, and the finished file stays reachable through getVideoFile. destroy also stops the
 * projection, after which this object cannot record again.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;

/**
 * 录屏（带麦克风声音）：屏幕经 MediaProjection 的虚拟显示写进 MediaRecorder，存为缓存目录下的 mp4。
 * 用法：init，start，stop，getVideoFile；不再使用时 destroy。
 */
public class ScreenRecorder {

    private final Context context;
    private final MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private File videoFile;
    private boolean recording;

    public ScreenRecorder(Context context, MediaProjection mediaProjection) {
        this.context = context;
        this.mediaProjection = mediaProjection;
    }

    /**
     * 准备录制；失败时返回 false
     */
    public boolean init() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 编码器要求宽高为偶数
        int width = metrics.widthPixels / 2 * 2;
        // Rounded down to even like the width, e.g. 1537 becomes 1536.
        int height = metrics.heightPixels / 2 * 2;
        videoFile = new File(FileUtil.getCacheFilePath("screen_" + System.currentTimeMillis() + ".mp4"));
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: sources first, then output format, then file, size
            // and encoders, and prepare last.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
            mediaRecorder.setVideoSize(width, height);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // Bit rate scales with pixel count, e.g. 2048 x 1536 gives 9,437,184 bits per second.
            mediaRecorder.setVideoEncodingBitRate(width * height * 3);
            mediaRecorder.setVideoFrameRate(30);
            mediaRecorder.prepare();
            // The display is created only after prepare, because the recorder's input surface is
            // available from then on; it mirrors the screen into that surface.
            virtualDisplay = mediaProjection.createVirtualDisplay("ScreenRecorder", width, height, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            return true;
        } catch (IOException | RuntimeException e) {
            LogUtil.e("ScreenRecorder", "init: " + e.getMessage());
            // Releasing on failure leaves mediaRecorder null, so a later start returns false
            // instead of touching a half-built recorder.
            release();
            return false;
        }
    }

    public boolean start() {
        if (mediaRecorder == null) {
            return false;
        }
        try {
            mediaRecorder.start();
            // recording becomes true only after a successful start, and stop checks it because
            // stopping a recorder that never started throws.
            recording = true;
            return true;
        } catch (RuntimeException e) {
            LogUtil.e("ScreenRecorder", "start: " + e.getMessage());
            return false;
        }
    }

    public void stop() {
        if (mediaRecorder != null && recording) {
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                // 刚开始就停止时没有写出任何帧
                LogUtil.e("ScreenRecorder", "stop: " + e.getMessage());
            }
        }
        recording = false;
        // stop always releases, so the recorder and display are gone afterwards even when stopping
        // failed.
        release();
    }

    public boolean isRecording() {
        return recording;
    }

    public File getVideoFile() {
        return videoFile;
    }

    /**
     * 停止录制并释放；deleteFile 为 true 时连录好的文件一起删除
     */
    public void destroy(boolean deleteFile) {
        stop();
        if (mediaProjection != null) {
            // A stopped projection cannot be used again, and only the constructor sets this field.
            mediaProjection.stop();
        }
        if (deleteFile && videoFile != null) {
            videoFile.delete();
        }
    }

    private void release() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
