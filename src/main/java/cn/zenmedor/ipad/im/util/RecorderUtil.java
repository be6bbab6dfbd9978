/*
 * Records microphone audio as AAC in an ADTS stream to a fresh temporary audio file.
 * startRecording picks the file, stamps the start time and begins recording. stopRecording
 * computes the whole seconds elapsed and releases the recorder. The path and duration stay
 * readable after stopping, until the next start replaces them.
 */
package cn.zenmedor.ipad.im.util;

import android.media.MediaRecorder;
import android.os.SystemClock;

import cn.zenmedor.ipad.util.LogUtil;

/**
 * 录一段语音到缓存目录的临时文件，记下录了多少秒
 */
public class RecorderUtil {
    private static final String TAG = "RecorderUtil";

    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private long timeInterval;
    private boolean isRecording;

    public void startRecording() {
        // Starting while still recording finishes the previous take first; its duration is
        // computed, but its file path is then replaced.
        if (isRecording) stopRecording();
        filePath = FileUtil.getTempFile(FileUtil.FileType.AUDIO).getAbsolutePath();
        startTime = SystemClock.elapsedRealtime();
        // Cleared so that getTimeInterval reads 0 until this take is stopped.
        timeInterval = 0;
        isRecording = true;
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            LogUtil.e(TAG, "startRecording error:" + e.getMessage());
            // On failure isRecording becomes false, so a later stopRecording returns early and
            // timeInterval stays 0, while filePath still names the new temp file.
            isRecording = false;
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
        }
    }

    /**
     * 停止录音，时长取整到秒
     */
    public void stopRecording() {
        if (!isRecording) return;
        isRecording = false;
        // Integer division truncates: 2.9 s gives 2, and anything under one second gives 0.
        timeInterval = (SystemClock.elapsedRealtime() - startTime) / 1000;
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws when no data was captured, for example right after
                // start; the error is logged and the recorder is still released.
                recorder.stop();
            } catch (Exception e) {
                LogUtil.e(TAG, "stopRecording error:" + e.getMessage());
            }
            recorder.release();
            recorder = null;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * 最近一次录音的秒数
     */
    public long getTimeInterval() {
        return timeInterval;
    }
}
