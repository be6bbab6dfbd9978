/*
 * Downloads a single image from a URL into a folder chosen by a type extra and reports each stage
 * with a toast. onStartCommand reads "downloadUrl" and "type", then okGoDown starts an OkGo GET
 * with a FileCallback. Type 1 goes to the book single-page path, type 2 to the course single-page
 * path, and any other value to the other path. The file name is the current long time plus ".jpg".
 * The toast shown on success tells the user which download section to check, matching the folder
 * the file was written to.
 */
package cn.zenmedor.ipad.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.CommonUtils;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.OfflineSave;
import cn.zenmedor.ipad.util.ToastUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.listener.DownloadListener;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

public class DownLoadPicService extends Service {


    /**
     * This holds the section hint that is appended to the success toast. It is rewritten on every
     * successful download.
     */
    String where = "";
    Video video;
    @Override
    public void onCreate() {
        super.onCreate();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which can happen when the system restarts the service, starts no
        // download.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String downloadUrl = intent.getStringExtra("downloadUrl");
        // A missing "type" extra defaults to 0, so the file goes to the other path.
        int downloadType = intent.getIntExtra("type", 0);
        okGoDown(downloadUrl,downloadType);

        return super.onStartCommand(intent, flags, startId);
    }

    public void okGoDown(final String downloadUrl,final int type) {
        // The file name is built from this value. For example, 1234 gives "1234.jpg", so two
        // downloads that get the same value use the same name in that folder.
        long time = DateUtil.getLongTime();
        String path;
        if (type == 1) {
            path = CommonUtils.getBookSinglePath();
        }else if(type==2){
            path = CommonUtils.getCourseSinglePath();
        }else{
            path = CommonUtils.getOtherPath();
        }
        ((GetRequest) OkGo.get(downloadUrl)
                .tag(this))
                .execute(new FileCallback(path, time + ".jpg") {
                    @Override
                    public void onSuccess(File file, Call call, Response response) {
                        // These branches repeat the folder choice above so the hint names the
                        // section where the file was saved.
                        if (type == 1) {
                            where = "请到我的下载图书单页查看";
                        }else if(type==2){
                            where = "请到我的下载课件单页查看";
                        }else{
                            where = "请到我的下载其他查看";
                        }
                        ToastUtil.showToast(DownLoadPicService.this,"下载完成"+where);
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // This toast appears before the request is sent, after the superclass's
                        // onBefore has run.
                        ToastUtil.showToast(DownLoadPicService.this,"开始下载");
                    }

                    @Override
                    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Every failure shows the same toast, and the response and exception are
                        // not shown to the user.
                        ToastUtil.showToast(DownLoadPicService.this,"下载出错下得太快了，慢一点呗");
                    }
                });

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is only started.
        return null;
    }


    private class MyDownloadListener extends DownloadListener {


        /**
         * Each progress callback shows the string form of the DownloadInfo as a toast.
         */
        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            ToastUtil.showToast(DownLoadPicService.this,downloadInfo.toString());
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            // This records the downloaded path against the video field through OfflineSave.
            OfflineSave offlineSave = new OfflineSave();
            offlineSave.saveVideo(DownLoadPicService.this,video,downloadInfo.getTargetPath());
        }

        /**
         * Errors reported to this listener are ignored.
         */
        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
        }
    }

}
