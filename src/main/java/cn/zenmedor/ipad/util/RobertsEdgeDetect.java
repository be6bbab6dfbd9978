/*
 * Produces a black-and-white edge map. readImage converts a bitmap to gray levels and remembers
 * its size; createEdgeImage then applies the Roberts cross to that stored gray array, so readImage
 * must be called first.
 */
package cn.zenmedor.ipad.util;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Roberts 交叉算子边缘检测：梯度超过阈值的像素画成黑色，其余为白色
 */
public class RobertsEdgeDetect {

    private final int threshold;
    private int width;
    private int height;
    private int[] gray;

    public RobertsEdgeDetect(int threshold) {
        this.threshold = threshold;
    }

    public void readImage(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // A weighted mix of red, green and blue in the 0 to 255 range, truncated to an int.
            gray[i] = (int) (0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p));
        }
    }

    public Bitmap createEdgeImage() {
        int[] out = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int i = y * width + x;
                int gx = 0;
                int gy = 0;
                // The last row and column have no diagonal neighbour, so their gradient stays 0
                // and they come out white unless threshold is negative.
                if (x + 1 < width && y + 1 < height) {
                    gx = gray[i] - gray[i + width + 1];
                    gy = gray[i + 1] - gray[i + width];
                }
                // Example: gray 200 here, 50 down-right, 120 to the right and 100 below give gx
                // 150, gy 20 and g 170, which is black when threshold is 100.
                int g = Math.abs(gx) + Math.abs(gy);
                out[i] = g > threshold ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }
}
