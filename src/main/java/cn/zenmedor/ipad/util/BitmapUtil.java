/*
 * Writes a bitmap to a file as JPEG at quality 90, creating missing parent folders first. Also
 * makes grayscale copies of bitmaps pixel by pixel.
 */
package cn.zenmedor.ipad.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片保存与灰度化
 */
public class BitmapUtil {

    /**
     * 以 JPEG 写入文件
     */
    public static boolean saveBitmap(File file, Bitmap bitmap) {
        if (file == null || bitmap == null) {
            return false;
        }
        // A failed mkdirs makes the open below fail, and that failure returns false.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // This returns compress's own result, so false also means the encoder failed.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.e("BitmapUtil", "saveBitmap " + file + ": " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * 灰度化。原图不变，返回灰度副本。
     */
    public static Bitmap bitmap2Gray(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The whole image is held in one int array of w*h entries; for example, 1000x1000 takes 4
        // MB.
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Weighted luma: red 200, green 100, blue 50 gives 59.8+58.7+5.7=124.2, cut to 124.
            // The original alpha is kept.
            int gray = (int) (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
            pixels[i] = Color.argb(Color.alpha(p), gray, gray, gray);
        }
        // The copy is always ARGB_8888, whatever the source's config.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }
}
