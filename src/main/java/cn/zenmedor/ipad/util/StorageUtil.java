package cn.zenmedor.ipad.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Various methods for checking the external storage
 */
public class StorageUtil {

    private StorageUtil() {
    }

    /**
     * Checks if external storage is mounted for reading and writing
     *
     * @return Returns true if external storage is writable.
     */
    public static boolean isExternalStorageWritable() {
        final String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts as writable. A read-only mount falls back to internal cache.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    /**
     * 获得缓存文件夹
     *
     * @param context context
     * @return 缓存文件夹
     */
    public static File getCacheDir(Context context) {
        return isExternalStorageWritable() ? context.getExternalCacheDir() : context.getCacheDir();
    }

    /**
     * 获得缓存文件路径
     *
     * @param context  context
     * @param fileName 文件名
     * @return 缓存文件路径
     */
    public static String getCacheFilePath(Context context, String fileName) {
        // Example: fileName "a.jpg" gives "<cache dir>/a.jpg".
        return getCacheDir(context) + File.separator + fileName;
    }
}
