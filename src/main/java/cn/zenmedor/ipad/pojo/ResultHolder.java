/*
 * Holds one image byte array and one long callback time in static fields shared by the whole
 * process, so the last writer wins. The setter and getter pass the same array reference with no
 * copy, and dispose resets both fields.
 */
package cn.zenmedor.ipad.pojo;

/**
 * 拍照结果在两个页面间的交接处：拍照页放入照片数据和耗时，预览页取出。
 */
public class ResultHolder {

    private static byte[] image;
    private static long timeToCallback;

    public static void setImage(byte[] image) {
        ResultHolder.image = image;
    }

    public static byte[] getImage() {
        return image;
    }

    public static void setTimeToCallback(long timeToCallback) {
        ResultHolder.timeToCallback = timeToCallback;
    }

    public static long getTimeToCallback() {
        return timeToCallback;
    }

    /**
     * 丢掉上一次的结果。
     */
    public static void dispose() {
        setImage(null);
        setTimeToCallback(0);
    }
}
