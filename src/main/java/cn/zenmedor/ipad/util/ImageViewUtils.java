/*
 * Builds thumbnail addresses for network images by appending a size parameter after '@', works out
 * a display height or width from an original's aspect ratio, and applies pixel effects to local
 * bitmaps. All address builders share resizable(), which leaves local paths, empty addresses and
 * already parameterized addresses untouched. The sketch and blur effects read every pixel into int
 * arrays and run the separable box blur in boxBlur, while sharpening applies a 3x3 kernel
 * directly. Each effect returns a new ARGB_8888 bitmap and leaves the input unchanged.
 */
package cn.zenmedor.ipad.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * 网络图片按显示尺寸取缩略图（地址后加 "@...w_...h" 参数，同 ImageUrlUtils），
 * 按原图比例算显示宽高，以及几种本地图片效果（黑白、素描、模糊、锐化）。
 */
public class ImageViewUtils {

    /**
     * 只有网络地址才加缩放参数，本地文件、空地址原样返回
     */
    private static boolean resizable(String url) {
        // startsWith("http") admits both http and https. Refusing addresses that already contain
        // '@' stops a second size parameter being appended.
        return !TextUtils.isEmpty(url) && url.startsWith("http") && !url.contains("@");
    }

    public static String getAutoImageSizeUrl(String url, int size) {
        return getAutoImageSizeUrlByWidth(url, size);
    }

    public static String getAutoImageSizeUrlByWidth(String url, int width) {
        // A width of zero or less returns the address unchanged, as does a non-network address.
        return resizable(url) && width > 0 ? ImageUrlUtils.getImageUrlWithWidth(url, width) : url;
    }

    /**
     * @param quality 图片质量 1-100，用于先显示的低清图
     */
    public static String getAutoImageSizeUrlByWidth(String url, int width, int quality) {
        return resizable(url) && width > 0 ? url + "@" + width + "w_0e_1c_" + quality + "Q" : url;
    }

    public static String getAutoImageSizeUrlByHeight(String url, int height) {
        return resizable(url) && height > 0 ? ImageUrlUtils.getImageUrlWithHeight(url, height) : url;
    }

    /**
     * 限定在 width x height 之内
     */
    public static String getMaxImageURL(String url, int width, int height) {
        return resizable(url) ? url + "@" + width + "w_" + height + "h_0e_1c" : url;
    }

    public static String getMaxImageURLPNG(String url, int width, int height) {
        return resizable(url) ? url + "@" + width + "w_" + height + "h_0e_1c.png" : url;
    }

    public static String getImageURL(String url, int width, int height) {
        return getMaxImageURL(url, width, height);
    }

    /**
     * @param quality 图片质量 1-100
     */
    public static String getImageURL(String url, int width, int height, int quality) {
        return resizable(url) ? url + "@" + width + "w_" + height + "h_0e_1c_" + quality + "Q" : url;
    }

    /**
     * 按原图比例，由显示宽度算高度；原图尺寸未知时为正方形
     */
    public static int getImageHeightByWidth(int width, Integer imageWidth, Integer imageHeight) {
        if (imageWidth == null || imageHeight == null || imageWidth <= 0 || imageHeight <= 0) {
            return width;
        }
        // The long product avoids int overflow before the division. Example: width 300 for an 800
        // by 600 original gives 300 * 600 / 800 = 225.
        return (int) ((long) width * imageHeight / imageWidth);
    }

    public static int getImageWidthByHeight(int height, Integer imageWidth, Integer imageHeight) {
        if (imageWidth == null || imageHeight == null || imageWidth <= 0 || imageHeight <= 0) {
            return height;
        }
        // The same rule is transposed here: height 300 for an 800 by 600 original gives 400.
        return (int) ((long) height * imageWidth / imageHeight);
    }

    public static Bitmap convertToBlackWhite(Bitmap bitmap) {
        // Drawing through a zero-saturation color matrix keeps each pixel's brightness and alpha
        // but removes its color.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * 素描：灰度图与其反相模糊图做颜色减淡
     */
    public static Bitmap convertToSketch(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] gray = new int[w * h];
        int[] inverted = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Uses luma weights for red, green and blue; alpha is discarded and the output is
            // fully opaque.
            gray[i] = (int) (0.299 * ((p >> 16) & 0xff) + 0.587 * ((p >> 8) & 0xff) + 0.114 * (p & 0xff));
            inverted[i] = 255 - gray[i];
        }
        int[] blurred = boxBlur(inverted, w, h, 3);
        int[] out = new int[w * h];
        for (int i = 0; i < out.length; i++) {
            int b = blurred[i];
            // Color dodge: gray * 256 / (255 - blurred), capped at 255. Example: gray 100 with
            // blurred 100 gives 25600 / 155 = 165. A blurred value of 255 maps straight to white,
            // which avoids division by zero.
            int v = b >= 255 ? 255 : Math.min(255, (gray[i] << 8) / (255 - b));
            out[i] = 0xff000000 | (v << 16) | (v << 8) | v;
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap convertToBlur(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] r = new int[pixels.length];
        int[] g = new int[pixels.length];
        int[] b = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            r[i] = (pixels[i] >> 16) & 0xff;
            g[i] = (pixels[i] >> 8) & 0xff;
            b[i] = pixels[i] & 0xff;
        }
        // Each color channel is blurred on its own with radius 5, an 11-pixel window, while alpha
        // is copied from the original pixel.
        r = boxBlur(r, w, h, 5);
        g = boxBlur(g, w, h, 5);
        b = boxBlur(b, w, h, 5);
        int[] out = new int[pixels.length];
        for (int i = 0; i < out.length; i++) {
            out[i] = (pixels[i] & 0xff000000) | (r[i] << 16) | (g[i] << 8) | b[i];
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * 拉普拉斯锐化
     */
    public static Bitmap sharpenImageAmeliorate(Bitmap bitmap) {
        // The kernel weights sum to 1, so flat areas keep their value and edges are boosted.
        int[] laplacian = {-1, -1, -1, -1, 9, -1, -1, -1, -1};
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] out = pixels.clone();
        // The loops skip the one-pixel border, which keeps the original values from the clone.
        for (int y = 1; y < h - 1; y++) {
            for (int x = 1; x < w - 1; x++) {
                int sr = 0, sg = 0, sb = 0, k = 0;
                for (int dy = -1; dy <= 1; dy++) {
                    for (int dx = -1; dx <= 1; dx++) {
                        int p = pixels[(y + dy) * w + x + dx];
                        sr += ((p >> 16) & 0xff) * laplacian[k];
                        sg += ((p >> 8) & 0xff) * laplacian[k];
                        sb += (p & 0xff) * laplacian[k];
                        k++;
                    }
                }
                // Sums can fall below 0 or exceed 255 near edges, so each channel is clamped;
                // alpha is kept.
                out[y * w + x] = (pixels[y * w + x] & 0xff000000) | (clamp(sr) << 16) | (clamp(sg) << 8) | clamp(sb);
            }
        }
        return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : (v > 255 ? 255 : v);
    }

    /**
     * 单通道均值模糊，先横向后纵向
     */
    private static int[] boxBlur(int[] in, int w, int h, int radius) {
        // Separable blur: the horizontal pass writes into tmp and the vertical pass reads it,
        // giving a square window of side 2 * radius + 1.
        int[] tmp = new int[in.length];
        int[] out = new int[in.length];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, n = 0;
                for (int dx = -radius; dx <= radius; dx++) {
                    int xx = x + dx;
                    // Near the edges only in-range neighbors are summed and n counts them, so the
                    // mean is not darkened. Example: radius 3 at x = 0 averages 4 values instead
                    // of 7.
                    if (xx >= 0 && xx < w) {
                        sum += in[y * w + xx];
                        n++;
                    }
                }
                tmp[y * w + x] = sum / n;
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int sum = 0, n = 0;
                for (int dy = -radius; dy <= radius; dy++) {
                    int yy = y + dy;
                    if (yy >= 0 && yy < h) {
                        sum += tmp[yy * w + x];
                        n++;
                    }
                }
                out[y * w + x] = sum / n;
            }
        }
        return out;
    }
}
