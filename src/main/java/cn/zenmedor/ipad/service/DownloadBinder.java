/*
 * A Binder that starts or resumes an okserver download for a Goods, Posts or Video item. The
 * caller supplies the DownloadManager and a Handler. startDownloader stores its arguments in
 * fields, then creates listeners that copy those fields, so each task reports to the handler of
 * the call that started it. Progress, finish and error are each posted to that handler as a
 * Message whose what is one of the three constants and whose obj is the DownloadInfo. On finish,
 * the item is first recorded offline with the save method for its type.
 */
package cn.zenmedor.ipad.service;

import android.content.Context;
import android.os.Binder;
import android.os.Handler;
import android.os.Message;

import cn.zenmedor.ipad.pojo.Goods;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.OfflineSave;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadInfo;
import com.lzy.okserver.download.DownloadManager;
import com.lzy.okserver.listener.DownloadListener;

public class DownloadBinder extends Binder {
    private Handler handler;
    private Context context;
    private String url;
    private DownloadInfo downloadInfo;
    /**
     * This holds the item being downloaded; only a Goods, Posts or Video item gets a task.
     */
    private Object T;

  /**
   * Handlers tell the three outcomes apart by these what values.
   */
  public static final int DOWNLODING = 12323;
  public static final int DOWNLOADOVER = 123123;
  public static final int DOWNLOADEERROR = 123124;



    /**
     * Each call replaces the stored context, url, item and handler. Each listener keeps the
     * context, item and handler of the call that created it.
     */
    public void startDownloader(Context context, String url, Object T, Handler handler, DownloadManager downloadManger ) {
        // The fields are assigned before any listener is built, because each listener copies them
        // in its field initializers.
        this.handler = handler;
        this.T = T;
         this.context = context;
         this.url = url;
        // The URL is the task key. An existing task is not re-added; it only gets a new listener
        // in place of its old one.
        downloadInfo = downloadManger.getDownloadInfo(url);
        // An item of any other type registers nothing, although the fields above are still
        // overwritten.
        if(T instanceof Goods){
            if (downloadInfo == null) {
                GetRequest request = OkGo.get(url);
                downloadManger.addTask(url, (Goods) T, request, new MyDownloadListener());
            }else{
                downloadInfo.setListener(new MyDownloadListener());
            }
        }else if(T instanceof Posts){
            if (downloadInfo == null) {
                GetRequest request = OkGo.get(url);
                downloadManger.addTask(url, (Posts) T, request, new MyDownloadListener());
            }else{
                downloadInfo.setListener(new MyDownloadListener());
            }
        }else if(T instanceof Video){
            if (downloadInfo == null) {
                GetRequest request = OkGo.get(url);
                downloadManger.addTask(url, (Video) T, request, new MyDownloadListener());
            }else{
                downloadInfo.setListener(new MyDownloadListener());
            }
        }

    }

    private class MyDownloadListener extends DownloadListener {
        /**
         * These are copied once, at construction, so a later startDownloader call does not
         * redirect this listener. A null handler would make each sendMessage throw.
         */
        private final Handler handler = DownloadBinder.this.handler;
        private final Context context = DownloadBinder.this.context;
        private final Object T = DownloadBinder.this.T;

        @Override
        public void onProgress(DownloadInfo downloadInfo) {
            Message msg = new Message();
            msg.obj = downloadInfo;
            msg.what = DOWNLODING;
            handler.sendMessage(msg);
        }

        @Override
        public void onFinish(DownloadInfo downloadInfo) {
            OfflineSave offlineSave = new OfflineSave();
            if (T instanceof Goods){
                // Goods items are saved with -1 and no target path, unlike the other two types.
                offlineSave.saveBook(context,(Goods) T,-1);
            }else if(T instanceof Posts){
                offlineSave.save3D(context,(Posts)T,downloadInfo.getTargetPath());
            }else if(T instanceof Video){
                offlineSave.saveVideo(context,(Video) T,downloadInfo.getTargetPath());
            }
            // The finish message is sent only after the offline save returns.
            Message msg = new Message();
            msg.obj = downloadInfo;
            msg.what = DOWNLOADOVER;
            handler.sendMessage(msg);
        }

        @Override
        public void onError(DownloadInfo downloadInfo, String errorMsg, Exception e) {
            // Only the DownloadInfo is forwarded, so errorMsg and the exception do not reach the
            // handler.
            Message msg = new Message();
            msg.obj = downloadInfo;
            msg.what = DOWNLOADEERROR;
            handler.sendMessage(msg);
        }
    }



}
