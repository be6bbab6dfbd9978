/*
 * Resolves a picked image Uri to a local path through FileUtil.getFilePath.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.net.Uri;

/**
 * 网页选图返回的 Uri 转成本地路径
 */
public class ImageFilePath {

    public static String getPath(Context context, Uri uri) {
        return FileUtil.getFilePath(context, uri);
    }
}
