/*
 * Builds image URI strings for app resources, local files and server images that carry a width or
 * height suffix.
 */
package cn.zenmedor.ipad.util;

import cn.zenmedor.ipad.app.BasicApplication;

import java.io.File;

public class ImageUrlUtils {

    /**
     * 获取一个资源ID的FULL形式的URL
     *
     * @param resourceId
     * @return
     */
    public static String getImageUrlWithRes(int resourceId) {
        return "android.resource://" + BasicApplication.getInstance().getPackageName() + File.separator + resourceId;
    }


    /**
     * 获取本地文件路径
     *
     * @param filePath 本地文件路径
     * @return
     */
    public static String getImageUrlWithFile(String filePath) {
        return "file://" + filePath;
    }

    /**
     * 获取指定大小的URL
     *
     * @param downloadUrl
     * @param width
     * @return
     */
    public static String getImageUrlWithWidth(String downloadUrl, int width) {
        // The suffix is appended to the URL as given, so a.jpg with width 200 becomes
        // a.jpg@200w_0e_1c, and the result is logged.
        downloadUrl = downloadUrl + "@" + width + "w" + "_" + 0 + "e_1c";
        LogUtil.i("imageUrl", "url:" + downloadUrl);
        return downloadUrl;
    }

    public static String getImageUrlWithHeight(String downloadUrl, int height) {
        downloadUrl = downloadUrl + "@" + height + "h" + "_" + 0 + "e_1c";
        LogUtil.i("imageUrl", "url:" + downloadUrl);
        return downloadUrl;
    }

}
