// Stands in for OkServer 1.x com.lzy.okserver.download.DownloadManager: tasks keyed by URL,
// downloaded into the target folder on its thread pool (in memory for the life of the process).
package com.lzy.okserver.download;

import android.os.Environment;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okserver.listener.DownloadListener;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadManager {

    public static final int NONE = Progress.NONE;
    public static final int WAITING = Progress.WAITING;
    public static final int DOWNLOADING = Progress.LOADING;
    public static final int PAUSE = Progress.PAUSE;
    public static final int ERROR = Progress.ERROR;
    public static final int FINISH = Progress.FINISH;

    private final List<DownloadInfo> tasks = new CopyOnWriteArrayList<>();
    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private String targetFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    DownloadManager() {
    }

    /** The folder later added tasks download into. */
    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    /** The live list of tasks, in the order they were added. */
    public List<DownloadInfo> getAllTask() {
        return tasks;
    }

    public DownloadInfo getDownloadInfo(String url) {
        for (DownloadInfo info : tasks) {
            if (info.getUrl().equals(url)) return info;
        }
        return null;
    }

    public void addTask(String url, BaseRequest request, DownloadListener listener) {
        addTask(url, null, request, listener);
    }

    /** Adds a task for url (or takes the one there) with this listener, and starts it. */
    public synchronized void addTask(String url, Serializable data, BaseRequest request, DownloadListener listener) {
        DownloadInfo info = getDownloadInfo(url);
        if (info == null) {
            info = new DownloadInfo(url, data, request, targetFolder, threadPool);
            tasks.add(info);
        }
        info.setListener(listener);
        info.task.start();
    }

    public void pauseTask(String url) {
        DownloadInfo info = getDownloadInfo(url);
        if (info != null) info.task.pause();
    }

    public void restartTask(String url) {
        DownloadInfo info = getDownloadInfo(url);
        if (info != null) info.task.restart();
    }

    /** Stops the task and drops it from the list; the downloaded file stays. */
    public void removeTask(String url) {
        DownloadInfo info = getDownloadInfo(url);
        if (info != null) {
            info.task.pause();
            tasks.remove(info);
        }
    }

    public void removeAllTask() {
        for (DownloadInfo info : tasks) removeTask(info.getUrl());
    }
}
