/*
 * Maps a path's extension to a media type code and MIME type, using a table filled once in the
 * static block and only read afterwards. getFileType looks up the case-folded extension, and
 * isImageFileType checks whether a code falls in the image range.
 */
package cn.zenmedor.ipad.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 按扩展名判断文件的媒体类型
 */
public class MediaFile {

    /**
     * Image codes run consecutively from 31 to 35 so that isImageFileType can test a range. A new
     * image type must fall between FIRST_IMAGE_FILE_TYPE and LAST_IMAGE_FILE_TYPE.
     */
    public static final int FILE_TYPE_JPEG = 31;
    public static final int FILE_TYPE_GIF = 32;
    public static final int FILE_TYPE_PNG = 33;
    public static final int FILE_TYPE_BMP = 34;
    public static final int FILE_TYPE_WEBP = 35;
    private static final int FIRST_IMAGE_FILE_TYPE = FILE_TYPE_JPEG;
    private static final int LAST_IMAGE_FILE_TYPE = FILE_TYPE_WEBP;

    public static final int FILE_TYPE_MP3 = 1;
    public static final int FILE_TYPE_AAC = 8;
    public static final int FILE_TYPE_MP4 = 21;
    public static final int FILE_TYPE_3GPP = 23;

    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    private static final Map<String, MediaFileType> TYPES = new HashMap<>();

    static {
        add("JPG", FILE_TYPE_JPEG, "image/jpeg");
        add("JPEG", FILE_TYPE_JPEG, "image/jpeg");
        add("GIF", FILE_TYPE_GIF, "image/gif");
        add("PNG", FILE_TYPE_PNG, "image/png");
        add("BMP", FILE_TYPE_BMP, "image/x-ms-bmp");
        add("WEBP", FILE_TYPE_WEBP, "image/webp");
        add("MP3", FILE_TYPE_MP3, "audio/mpeg");
        add("AAC", FILE_TYPE_AAC, "audio/aac");
        add("MP4", FILE_TYPE_MP4, "video/mp4");
        add("3GP", FILE_TYPE_3GPP, "video/3gpp");
    }

    private static void add(String extension, int fileType, String mimeType) {
        TYPES.put(extension, new MediaFileType(fileType, mimeType));
    }

    /**
     * 不认识的扩展名返回 null
     */
    public static MediaFileType getFileType(String path) {
        if (path == null) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        // The extension is everything after the last dot, upper-cased with Locale.ROOT so it
        // matches the keys in any device locale. Example: "a/photo.jpg" finds JPG, while a dot
        // only in a folder name, as in "a.b/file", looks up "B/FILE" and gives null.
        return TYPES.get(path.substring(dot + 1).toUpperCase(Locale.ROOT));
    }

    public static boolean isImageFileType(int fileType) {
        return fileType >= FIRST_IMAGE_FILE_TYPE && fileType <= LAST_IMAGE_FILE_TYPE;
    }
}
