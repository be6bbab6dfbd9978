package cn.zenmedor.ipad.widget.glide;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * Glide 图片变换：素描效果。灰度图与它反相后模糊的图做"颜色减淡"混合，只留下明暗交界的线条。
 */
public class SketchFilterTransformation implements Transformation<Bitmap> {

    private static final int BLUR_RADIUS = 3;

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap gray = GrayScaleTransformation.toGray(resource.get());
        int width = gray.getWidth();
        int height = gray.getHeight();
        int[] pixels = new int[width * height];
        gray.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] base = new int[pixels.length];
        int[] inverted = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            base[i] = Color.red(pixels[i]);
            inverted[i] = 255 - base[i];
        }
        int[] blurred = boxBlur(inverted, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int b = blurred[i];
            int value = b >= 255 ? 255 : Math.min(255, (base[i] << 8) / (255 - b));
            pixels[i] = Color.argb(Color.alpha(pixels[i]), value, value, value);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return BitmapResource.obtain(result, new BitmapPoolAdapter());
    }

    private static int[] boxBlur(int[] values, int width, int height) {
        int[] horizontal = new int[values.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int sum = 0;
                int count = 0;
                for (int k = Math.max(0, x - BLUR_RADIUS); k <= Math.min(width - 1, x + BLUR_RADIUS); k++) {
                    sum += values[y * width + k];
                    count++;
                }
                horizontal[y * width + x] = sum / count;
            }
        }
        int[] result = new int[values.length];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int sum = 0;
                int count = 0;
                for (int k = Math.max(0, y - BLUR_RADIUS); k <= Math.min(height - 1, y + BLUR_RADIUS); k++) {
                    sum += horizontal[k * width + x];
                    count++;
                }
                result[y * width + x] = sum / count;
            }
        }
        return result;
    }

    @Override
    public String getId() {
        return "SketchFilterTransformation()";
    }
}
