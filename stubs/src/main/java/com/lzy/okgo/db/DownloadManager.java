// Stands in for OkGo 3.x com.lzy.okgo.db.DownloadManager: the download records (Progress) of the
// OkServer tasks, kept in memory for the life of the process and keyed by task tag.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    /**
     * Records live only in this map, so they are lost when the process ends, while OkGo 3.x keeps
     * them in a SQLite table.
     */
    private final Map<String, Progress> records = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized Progress get(String tag) {
        return tag == null ? null : records.get(tag);
    }

    /** Stores the record under its tag (the same object, so later changes to it show here too). */
    public synchronized void replace(Progress progress) {
        records.put(progress.tag, progress);
    }

    public synchronized void delete(String tag) {
        records.remove(tag);
    }

    /** Every record not finished, oldest first. */
    public synchronized List<Progress> getDownloading() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : records.values()) {
            if (progress.status != Progress.FINISH) list.add(progress);
        }
        return list;
    }

    /** Every finished record, oldest first. */
    public synchronized List<Progress> getFinished() {
        List<Progress> list = new ArrayList<>();
        for (Progress progress : records.values()) {
            if (progress.status == Progress.FINISH) list.add(progress);
        }
        return list;
    }
}
