/*
 * Reads a video's duration from its metadata, hands it to a player controller from a background
 * thread, and formats millisecond durations as clock text.
 */
package cn.zenmedor.ipad.util;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Locale;

import cn.zenmedor.ipad.video.TxVideoPlayerController;

/**
 * 视频时长
 */
public class VideoUtil {

    /**
     * 视频时长（毫秒），取不到时为 0。网络地址会读取视频头，不要在主线程调用。
     */
    public static long getVideoDuration(String url) {
        if (url == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (url.startsWith("http")) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is milliseconds as text. A missing value gives 0, and a
            // non-numeric one is caught below and also gives 0.
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (Exception e) {
            LogUtil.e("VideoUtil", "getVideoDuration " + url + ": " + e.getMessage());
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 在后台读出时长，再在主线程设给播放控制器
     */
    public static void setVideoDuration(final String url, final TxVideoPlayerController controller) {
        // The handler is bound to the main looper whatever thread calls this, so setLenght always
        // runs on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, which ends after one lookup; controller must be
        // non-null when the result arrives.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = getVideoDuration(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        controller.setLenght(duration);
                    }
                });
            }
        }).start();
    }

    /**
     * 毫秒转成 "mm:ss"，满一小时为 "HH:mm:ss"
     */
    public static String formatVideoDuration(long durationMs) {
        long totalSeconds = durationMs / 1000;
        long hours = totalSeconds / 3600;
        // Example: 3725000 ms is 3725 s, giving hours 1, minutes 2 and seconds 5, so "01:02:05";
        // 59999 ms truncates to 59 s, giving "00:59".
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%02d:%02d", minutes, seconds);
    }
}
