/*
 * Turns a picked video's Uri into a local file path by delegating to FileUtil.getFilePath.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.net.Uri;

/**
 * 选取的视频 Uri 转成本地路径
 */
public class UriUtils {

    public static String getPath(Context context, Uri uri) {
        return FileUtil.getFilePath(context, uri);
    }
}
