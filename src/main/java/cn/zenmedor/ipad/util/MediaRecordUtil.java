/*
 * Wraps a MediaRecorder that writes microphone audio plus video fed through an input surface into
 * an MP4 file whose path comes from StorageUtil.getCacheFilePath. The constructor fixes the frame
 * size and file name, init configures and prepares the recorder, and start begins writing. pause
 * and resume toggle recording on API 24 and later, and stop resets the recorder. After stop the
 * recorder must go through init again before start can succeed, and destroy stops, drops the
 * recorder and can delete the file.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.io.File;
import java.io.IOException;

public class MediaRecordUtil implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener{

    private MediaRecorder mediaRecorder;
    private File videoFile;
    private boolean isRecording;//是否正在录制
    private int width;
    private int height;

    public MediaRecordUtil(Context context) {
        // Screens narrower than 720 px record 480x640, others 720x1280; a 600 px wide screen gets
        // 480x640. In both branches width is smaller than height, so frames are portrait.
        if (context.getResources().getDisplayMetrics().widthPixels < 720) {
            width = 480;
            height = 640;
        } else {
            width = 720;
            height = 1280;
        }
        // The name is the current time in milliseconds plus .mp4, fixed for the life of this
        // object, so repeated init calls write to the same file.
        videoFile = new File(StorageUtil.getCacheFilePath(context, String.format("%s%s",System.currentTimeMillis(),".mp4")));
    }

    public boolean init() {
        boolean result;
        try {
            initMediaRecorder();
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public MediaRecorder getMediaRecorder() {
        return mediaRecorder;
    }

    /**
     * MediaRecorder requires sources before the output format, encoders and output file after it,
     * and prepare last; reordering these throws IllegalStateException, which init turns into
     * false.
     */
    private void initMediaRecorder() throws IOException {
        mediaRecorder = new MediaRecorder();
        // With a SURFACE source the caller must draw frames into the recorder's input surface,
        // reachable through getMediaRecorder once prepared.
        mediaRecorder.setVideoSource( MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
        mediaRecorder.setVideoSize(width, height);
        // 2 * 1024 * 1024 = 2,097,152 bits per second.
        mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.prepare();

        mediaRecorder.setOnErrorListener(this);
        mediaRecorder.setOnInfoListener(this);
    }

    public File getVideoFile() {
        return videoFile;
    }

    /**
     * 开始录制
     */
    public boolean start() {
        // Returns false when already recording, when init has not run or failed, or when start
        // throws.
        if (!isRecording && mediaRecorder != null) {
            try {
                mediaRecorder.start();
                isRecording = true;
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 暂停
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void pause() {
        if (isRecording && mediaRecorder != null) {
            mediaRecorder.pause();
        }
    }

    /**
     * 恢复录制
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void resume() {
        if (isRecording && mediaRecorder != null) {
            mediaRecorder.resume();
        }
    }

    /**
     * 停止录制
     */
    public void stop() {
        // stop runs only while recording; the finally block resets the recorder to its initial
        // state and clears listeners even if stop throws, so init must run again before the next
        // start.
        try {
            if (isRecording) {
                mediaRecorder.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mediaRecorder != null) {
                mediaRecorder.reset();
                mediaRecorder.setOnErrorListener(null);
                mediaRecorder.setOnInfoListener(null);
            }
            isRecording = false;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void destroy(boolean isDeleteFile) {
        stop();
        mediaRecorder = null;
        if (videoFile != null) {
            if (videoFile.exists() && isDeleteFile) {
                boolean result = videoFile.delete();
                LogUtil.w( "ScreenRecorder","delete video file result:" + result);
            }
            videoFile = null;
        }
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        LogUtil.e( "ScreenRecorder", "error what " + what + " extra " + extra);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        LogUtil.w("ScreenRecorder", "info what " + what + " extra " + extra);
    }
}
