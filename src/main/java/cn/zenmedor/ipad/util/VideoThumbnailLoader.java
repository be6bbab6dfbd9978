/*
 * Fetches one video frame as a thumbnail with MediaMetadataRetriever, synchronously, so a network
 * path blocks the caller while data is read.
 */
package cn.zenmedor.ipad.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;

/**
 * 视频封面：取第一帧。本地路径和网络地址都可以；取不到时返回 null。
 */
public class VideoThumbnailLoader {

    public static Bitmap getVideoThumbnail(String path) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http")) {
                // Any path starting with "http", https included, goes through the headers overload
                // with an empty map, the form used for network sources.
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            // OPTION_CLOSEST_SYNC at time 0 returns the key frame nearest the start; the result
            // can be null when no frame can be decoded.
            return retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            LogUtil.e("VideoThumbnailLoader", "getVideoThumbnail " + path + ": " + e.getMessage());
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
