/*
 * Records microphone audio to a file through a single shared instance. startRecordAndFile resolves
 * the directory, builds a recorder if none exists, names a new file and starts. stopRecordAndFile
 * stops and releases the recorder and returns the path only for recordings of acceptable length.
 * Each stop or failed start discards the recorder, so every recording uses a fresh one.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

public class MicRecord {

    private boolean isRecord = false;
    private String recordDir ;
    private String filePath ;
    private MediaRecorder mMediaRecorder ;
    private static MicRecord mInstance = null;
    private long startTime;
    private Context context;

    public static synchronized MicRecord getInstance() {
        if (mInstance == null)
            mInstance = new MicRecord();
        return mInstance;
    }

    private MicRecord() {
        init();
    }

    //开始录音并存放在文件
    public boolean startRecordAndFile(Context context) {
        this.context = context;
        // Re-runs init because the directory stays unset if no SD card was present on an earlier
        // call; a second start while recording returns false.
        if (!init())
            return false ;
        if(isRecord){
            return  false;
        }
        if(mMediaRecorder== null){
            createMediaRecord();
        }

        filePath = recordDir + "send_"+ SystemClock.elapsedRealtime() + ".mp3";
        FileUtil.createFile(filePath);

        mMediaRecorder.setOutputFile(filePath);
        try{
            startTime = SystemClock.elapsedRealtime();
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isRecord = true;
            return true;
        }catch (IOException | RuntimeException e){
            e.printStackTrace();
            // On failure the recorder is released and set to null so the next call builds a new
            // one.
            mMediaRecorder.release();
            mMediaRecorder = null;
            return  false;
        }
    }
    //停止录音并返回文件路径
    public String stopRecordAndFile() {
        return  close();
    }
    /**
     * 创建音频媒体类
     */
    private void createMediaRecord() {
        mMediaRecorder= new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
    }
    /**
     * 停止录音，并释放
     */
    private String close() {
        try{
            if(mMediaRecorder!=null){
                isRecord = false;
                try{
                    mMediaRecorder.stop();
                }finally{
                    mMediaRecorder.release();
                    mMediaRecorder = null;
                }
                // Length is measured at stop time. Over 15000 ms returns null with no message,
                // under 2000 ms shows a toast and returns null, and 8000 ms returns the path.
                if(SystemClock.elapsedRealtime()-startTime>15000){
                    return null;
                } else if (SystemClock.elapsedRealtime()-startTime<2000) {
                    ToastUtil.showToast(context, "录音时间过短");
                    return null;
                }
                return filePath;
            }
        }catch (Exception e){
            // A stop that throws lands here after the recorder has been released, and null is
            // returned.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 初始化录音文件路径
     */
    private boolean init() {
        // recordDir is resolved only once; without an SD card it stays empty and recording cannot
        // start.
        if (TextUtils.isEmpty(recordDir)) {
            if(FileUtil.hasSdcard()){
                String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/";
                recordDir = CommonUtils.getSPXPath() + "/";
            }else
                return false;
        }
        return true;
    }

    /**
     * Returns the size in bytes, or -1 when no file exists at the path.
     */
    private long getFileSize(String filePath) {
        // 获取文件大小
        File f = new File(filePath);
        if (!f.exists()) {
            return -1;
        }
        return f.length();
    }
}
