// Stands in for OkServer 2.x com.lzy.okserver.download.DownloadTask: downloads progress.url into
// progress.folder on an executor thread, resuming with a Range request after a pause, keeps its
// Progress record up to date and reports to its listeners on the main thread.
package com.lzy.okserver.download;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    public Progress progress;

    private final Executor executor;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile Call call;

    public DownloadTask(Progress progress, Executor executor) {
        this.progress = progress;
        this.executor = executor;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Puts the record into DownloadManager, where the download lists read it. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                listeners.put(listener.tag, listener);
            }
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /** Queues the download; a finished task whose file is still there only reports onFinish again. */
    public void start() {
        synchronized (this) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
            if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
                final File file = new File(progress.filePath);
                notifyListeners(l -> l.onFinish(file, progress));
                return;
            }
            progress.status = Progress.WAITING;
            progress.exception = null;
        }
        notifyListeners(l -> l.onStart(progress));
        executor.execute(this);
    }

    public void pause() {
        synchronized (this) {
            if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return;
            progress.status = Progress.PAUSE;
            progress.speed = 0;
        }
        Call running = call;
        if (running != null) running.cancel();
        notifyListeners(l -> l.onProgress(progress));
    }

    /** Drops what was written and downloads again from the start. */
    public void restart() {
        pause();
        deleteFile();
        synchronized (this) {
            progress.currentSize = 0;
            progress.fraction = 0;
            progress.status = Progress.NONE;
        }
        start();
    }

    /** Stops the task and forgets it and its record, deleting the file when asked. */
    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile) deleteFile();
        com.lzy.okserver.OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        notifyListeners(l -> l.onRemove(progress));
        return this;
    }

    @Override
    public void run() {
        synchronized (this) {
            if (progress.status != Progress.WAITING) return;
            progress.status = Progress.LOADING;
        }
        try {
            download();
        } catch (Throwable e) {
            synchronized (this) {
                if (progress.status != Progress.LOADING) return; // paused or removed meanwhile
                progress.status = Progress.ERROR;
                progress.speed = 0;
                progress.exception = e;
            }
            notifyListeners(l -> l.onError(progress));
        } finally {
            call = null;
        }
    }

    private void download() throws IOException {
        String folder = progress.folder;
        if (TextUtils.isEmpty(folder)) {
            folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            progress.folder = folder;
        }
        File file = progress.filePath == null ? null : new File(progress.filePath);
        long start = file != null && file.exists() && file.length() == progress.currentSize ? progress.currentSize : 0;
        okhttp3.Request raw = progress.request != null
                ? progress.request.generateRequest()
                : new okhttp3.Request.Builder().url(progress.url).build();
        if (start > 0) raw = raw.newBuilder().header("Range", "bytes=" + start + "-").build();
        call = OkGo.getInstance().getOkHttpClient().newCall(raw);
        okhttp3.Response response = call.execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful() || body == null) {
            response.close();
            throw new IOException("HTTP " + response.code() + " " + response.message());
        }
        boolean append = start > 0 && response.code() == 206;
        if (!append) {
            start = 0;
            if (progress.fileName == null) progress.fileName = FileCallback.fileNameOf(response);
            file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
        }
        long length = body.contentLength();
        progress.currentSize = start;
        progress.totalSize = length < 0 ? -1 : start + length;
        // Only save() writes the record to DownloadManager; progress, finish and errors change
        // this Progress object alone, whereas OkServer 2.x's DownloadTask writes each change to
        // its database.
        progress.write(body.byteStream(), file, append,
                () -> notifyListeners(l -> l.onProgress(progress)),
                () -> progress.status != Progress.LOADING);
        final File done = file;
        synchronized (this) {
            if (progress.status != Progress.LOADING) return;
            progress.status = Progress.FINISH;
            progress.speed = 0;
        }
        notifyListeners(l -> l.onFinish(done, progress));
    }

    private void deleteFile() {
        if (progress.filePath != null) {
            File file = new File(progress.filePath);
            if (file.exists() && !file.delete()) file.deleteOnExit();
        }
    }

    private interface Event {
        void on(DownloadListener listener);
    }

    private void notifyListeners(final Event event) {
        OkGo.runOnUiThread(() -> {
            List<DownloadListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners.values());
            }
            for (DownloadListener listener : copy) event.on(listener);
        });
    }
}
