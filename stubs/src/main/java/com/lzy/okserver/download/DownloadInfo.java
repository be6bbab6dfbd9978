// Stands in for OkServer 1.x com.lzy.okserver.download.DownloadInfo: one task of the 1.x
// DownloadManager, read through getters. It runs on an OkServer 2.x DownloadTask.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.io.Serializable;

public class DownloadInfo {

    final DownloadTask task;
    private final BaseRequest request;
    private com.lzy.okserver.listener.DownloadListener listener;

    DownloadInfo(String url, Serializable data, BaseRequest request, String targetFolder, DownloadThreadPool pool) {
        Progress progress = new Progress();
        progress.tag = url;
        progress.url = url;
        progress.folder = targetFolder;
        progress.extra1 = data;
        if (request instanceof com.lzy.okgo.request.base.Request) {
            progress.request = (com.lzy.okgo.request.base.Request<?, ?>) request;
        }
        this.request = request;
        this.task = new DownloadTask(progress, pool.getExecutor());
        task.register(new DownloadListener(this) {
            @Override
            public void onStart(Progress p) {
                if (listener != null) listener.onProgress(DownloadInfo.this);
            }

            @Override
            public void onProgress(Progress p) {
                if (listener != null) listener.onProgress(DownloadInfo.this);
            }

            @Override
            public void onError(Progress p) {
                if (listener == null) return;
                Exception e = p.exception instanceof Exception ? (Exception) p.exception : new Exception(p.exception);
                listener.onError(DownloadInfo.this, e.getMessage(), e);
            }

            @Override
            public void onFinish(File file, Progress p) {
                if (listener != null) listener.onFinish(DownloadInfo.this);
            }

            @Override
            public void onRemove(Progress p) {
            }
        });
    }

    public String getUrl() {
        return task.progress.url;
    }

    public String getTargetPath() {
        return task.progress.filePath;
    }

    public String getFileName() {
        return task.progress.fileName;
    }

    /** 0 to 1. */
    public float getProgress() {
        return task.progress.fraction;
    }

    /** One of the DownloadManager state constants. */
    public int getState() {
        return task.progress.status;
    }

    public long getTotalLength() {
        return task.progress.totalSize;
    }

    public long getDownloadLength() {
        return task.progress.currentSize;
    }

    public long getNetworkSpeed() {
        return task.progress.speed;
    }

    public Serializable getData() {
        return task.progress.extra1;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public com.lzy.okserver.listener.DownloadListener getListener() {
        return listener;
    }

    public void setListener(com.lzy.okserver.listener.DownloadListener listener) {
        this.listener = listener;
    }
}
