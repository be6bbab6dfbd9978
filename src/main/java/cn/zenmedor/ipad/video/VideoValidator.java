/*
 * Decides whether a local video file may be uploaded, using the file size and the metadata read by
 * MediaMetadataRetriever. Checks run cheapest first: path present, regular file, size, then MIME
 * type and dimensions. Any metadata read error is logged and treated as rejection, and the
 * retriever is always released.
 */
package cn.zenmedor.ipad.video;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * 上传前检查视频文件：只收小于 1G、分辨率不超过 1080p（短边不超过 1080）的 MP4 文件。
 * 读不出视频信息的文件不收。
 */
public class VideoValidator {

    /**
     * 1024³ = 1073741824 bytes; the check uses >=, so a file of exactly that size is rejected.
     */
    private static final long MAX_SIZE = 1024L * 1024 * 1024;
    private static final int MAX_SHORT_SIDE = 1080;
    private static final String MP4_MIME_TYPE = "video/mp4";

    public static boolean validateVideo(Context context, String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() >= MAX_SIZE) {
            return false;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (!MP4_MIME_TYPE.equalsIgnoreCase(mimeType) || width == null || height == null) {
                return false;
            }
            // The shorter side is compared so orientation does not matter: 1920×1080 and 1080×1920
            // pass, 3840×2160 fails on 2160.
            return Math.min(Integer.parseInt(width), Integer.parseInt(height)) <= MAX_SHORT_SIDE;
        } catch (RuntimeException e) {
            LogUtil.e("读取视频信息出错", e);
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // 释放失败不影响结果
            }
        }
    }
}
