/*
 * A started-only service that queues downloads with the okserver DownloadManager and records each
 * finished file offline. Each start command reads a "downloadUrl" string and an "info"
 * Serializable from the intent on a new thread. It picks the target folder from the payload type,
 * then adds a task keyed by the URL or reattaches a listener to an existing one. When a download
 * finishes, the listener reads the payload back from the DownloadInfo and stores the path through
 * OfflineSave, using the save method that matches the type.
 */
package cn.zenmedor.ipad.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.zenmedor.ipad.cloud.entity.CloudFileDownloadInfo;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.OfflineSave;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.download.DownloadService;
import com.lzy.okserver.listener.DownloadListener;

import java.io.Serializable;

public class DownLoadNoInfoService extends Service {

    /**
     * This is fetched from DownloadService on the first valid start and reused afterwards.
     */
    private DownloadManager downloadManager;
    /**
     * This is created when the first download finishes and then reused.
     */
    private OfflineSave offlineSave;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // Each start command spawns its own thread. A null intent makes getStringExtra throw
        // inside the try, and the catch only prints the error.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = intent.getStringExtra("downloadUrl");
                    final Serializable serializable = intent.getSerializableExtra("info");

                    // Both extras are required, and if either is missing nothing is queued.
                    if(!TextUtils.isEmpty(url) && serializable!=null){

                        if(downloadManager == null){
                            downloadManager = DownloadService.getDownloadManager();
                        }

                        // The folder is set on the shared manager before the task is added. A
                        // payload of any other type keeps whatever folder was set last.
                        if(serializable instanceof Video){
                            Video video = (Video) serializable;
                            downloadManager.setTargetFolder(CommonUtils.getVideoPath(video));

                        }else if(serializable instanceof CloudFileDownloadInfo){
                            downloadManager.setTargetFolder(CommonUtils.getCloudPath());

                        }

                        // The URL is the task key. A known task is not added again; it only gets a
                        // fresh listener in place of its previous one.
                        DownloadInfo downloadInfo = downloadManager.getDownloadInfo(url);
                        if(downloadInfo==null){
                            GetRequest request = OkGo.get(url);
                            downloadManager.addTask(url, serializable, request, new MyDownloadListener());
                        }else{
                            downloadInfo.setListener(new MyDownloadListener());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // This returns at once while the download work continues on the thread above.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so clients can only start this service.
        return null;
    }


    /**
     * Progress and error callbacks do nothing; only a finished download has an effect.
     */
    private class MyDownloadListener extends DownloadListener {

        @Override
        public void onProgress(DownloadInfo downloadInfo) {

        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            // getData returns the payload passed to addTask, and its type picks the save call.
            if(downloadInfo!=null && downloadInfo.getData()!=null){
                String targetPath = downloadInfo.getTargetPath();
                Serializable serializable = downloadInfo.getData();
                if(offlineSave == null) offlineSave = new OfflineSave();
                if(serializable instanceof Video){
                    Video video = (Video) serializable;
                    offlineSave.saveVideo(DownLoadNoInfoService.this,video,targetPath);
                }else if(serializable instanceof CloudFileDownloadInfo){
                    CloudFileDownloadInfo cloudFileDownloadInfo = (CloudFileDownloadInfo) serializable;
                    offlineSave.saveCloudFile(DownLoadNoInfoService.this,cloudFileDownloadInfo,targetPath);
                }

            }
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
        }



    }

}
