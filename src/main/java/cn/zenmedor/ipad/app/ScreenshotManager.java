/*
 * Registers observers on the internal and external image tables that call back on the main thread.
 * Each change queries the newest image row and reports it when the path holds a keyword and
 * DATE_ADDED is within ten seconds of now. lastPath suppresses repeats when the same newest image
 * shows up in several notifications. Call stopListen to unregister; setListener can be called at
 * any time because the listener is read on each event.
 */
package cn.zenmedor.ipad.app;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.Locale;

/**
 * 监听系统截屏：媒体库新增的图片路径里带截屏关键字、且是刚刚加入的，就通知监听者。
 */
public class ScreenshotManager {

    /**
     * Matched as substrings of the lower-cased path, so "Screenshots/Screenshot_1.png" matches
     * "screenshot".
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot", "screencapture",
            "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏"
    };

    private static final String[] PROJECTION = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED
    };

    /**
     * 只认这么多秒内加入媒体库的图片
     */
    private static final long MAX_AGE_SECONDS = 10;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    /**
     * Uses the main looper, so onChange, and with it the query and the listener, run on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    /**
     * The last reported path, shared by both observers; it is never reset, so a given path is
     * reported at most once per instance.
     */
    private String lastPath;

    private ScreenshotManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenshotManager newInstance(Context context) {
        return new ScreenshotManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // externalObserver doubles as the started flag, so a second startListen does nothing until
        // stopListen clears it.
        if (externalObserver != null) {
            return;
        }
        internalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ContentResolver resolver = context.getContentResolver();
        resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    public void stopListen() {
        ContentResolver resolver = context.getContentResolver();
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            internalObserver = null;
        }
        if (externalObserver != null) {
            resolver.unregisterContentObserver(externalObserver);
            externalObserver = null;
        }
    }

    private void handleChange(Uri uri) {
        Cursor cursor = null;
        try {
            // Sorting newest first makes moveToFirst land on the most recently added image.
            cursor = context.getContentResolver().query(uri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            // path is not null here, because isScreenshot rejects null first.
            if (isScreenshot(path, dateAdded) && !path.equals(lastPath)) {
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (Exception e) {
            // Any query or column failure is printed and swallowed, so a bad notification never
            // reaches the listener.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isScreenshot(String path, long dateAdded) {
        // DATE_ADDED is in seconds, hence the division; for example, an image added at 1000 with
        // now at 1012 gives 12 > 10 and is ignored. abs also rejects rows dated more than ten
        // seconds in the future.
        if (path == null || Math.abs(System.currentTimeMillis() / 1000 - dateAdded) > MAX_AGE_SECONDS) {
            return false;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    private class MediaObserver extends ContentObserver {

        private final Uri uri;

        MediaObserver(Uri uri) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The uri is the whole observed table, not the changed row, so each notification
            // queries that table for its newest image.
            handleChange(uri);
        }
    }
}
