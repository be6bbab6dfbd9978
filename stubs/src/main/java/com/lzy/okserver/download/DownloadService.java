// Stands in for OkServer 1.x com.lzy.okserver.download.DownloadService, of which only the shared
// DownloadManager is used.
package com.lzy.okserver.download;

/**
 * A plain class here, not the Android Service of OkServer 1.x, so nothing is started.
 */
public class DownloadService {

    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) downloadManager = new DownloadManager();
        return downloadManager;
    }
}
