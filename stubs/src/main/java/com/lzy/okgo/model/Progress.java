// Stands in for OkGo 3.x com.lzy.okgo.model.Progress: the state of one transfer (a download task's
// record, or the progress handed to downloadProgress/uploadProgress).
package com.lzy.okgo.model;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    /** -1 while the length is not known. */
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second over the last interval. */
    public transient long speed;
    public int status = NONE;
    /** When the record was made (ms since the epoch). */
    public long date = System.currentTimeMillis();
    public Serializable extra1;
    public transient Throwable exception;
    public transient Request<?, ? extends Request> request;

    private transient long lastRefreshTime;
    private transient long lastRefreshSize;

    /** Counts written bytes; returns true when it is time to report (about every 300 ms, or at the end). */
    public boolean add(long written) {
        currentSize += written;
        fraction = totalSize > 0 ? Math.min(1f, currentSize * 1f / totalSize) : 0f;
        long now = System.nanoTime() / 1000000;
        if (lastRefreshTime == 0) {
            lastRefreshTime = now;
            lastRefreshSize = currentSize - written;
        }
        long elapsed = now - lastRefreshTime;
        if (elapsed >= 300 || (totalSize > 0 && currentSize >= totalSize)) {
            speed = elapsed > 0 ? (currentSize - lastRefreshSize) * 1000 / elapsed : speed;
            lastRefreshTime = now;
            lastRefreshSize = currentSize;
            return true;
        }
        return false;
    }

    /**
     * Copies in to file (appending when append is set), counting into this record and calling
     * tick each time add() says so. Stops early with an IOException when stop says so.
     */
    public void write(InputStream in, File file, boolean append, Runnable tick, Stop stop) throws IOException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs() && !dir.exists()) {
            throw new IOException("cannot create folder " + dir);
        }
        try (InputStream input = in; FileOutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                if (stop != null && stop.stopped()) throw new IOException("stopped");
                out.write(buffer, 0, len);
                if (add(len) && tick != null) tick.run();
            }
            out.flush();
        }
        if (totalSize <= 0) totalSize = currentSize;
        fraction = 1f;
        if (tick != null) tick.run();
    }

    /** Asked between chunks by write(). */
    public interface Stop {
        boolean stopped();
    }
}
