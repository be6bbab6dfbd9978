/*
 * Builds Universal Image Loader display options for the app's kinds of image and displays images
 * with them. Every option set starts from cached(), which turns on memory and disk caching, EXIF
 * rotation and RGB_565 decoding, and then adds its own placeholders. displayImage initializes the
 * shared ImageLoader with the default configuration on first use, so callers need no separate
 * setup.
 */
package cn.zenmedor.ipad.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import cn.zenmedor.ipad.R;

/**
 * Universal Image Loader 的显示选项：头像、灰底图、背景图、照片
 */
public class ImageLoaderUtil {

    /**
     * Returns a new builder on each call, so one getter's placeholders never leak into another's
     * options. RGB_565 uses two bytes per pixel instead of four and drops transparency.
     */
    private static DisplayImageOptions.Builder cached() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * 圆角头像，默认头像占位
     */
    public static DisplayImageOptions getHeadImageOption() {
        // The same default head image covers loading, an empty address and failure, so an avatar
        // slot is never blank.
        return cached()
                .showImageOnLoading(R.drawable.icon_default_head)
                .showImageForEmptyUri(R.drawable.icon_default_head)
                .showImageOnFail(R.drawable.icon_default_head)
                .displayer(new RoundedBitmapDisplayer(360))
                .build();
    }

    /**
     * 灰色占位的普通图片
     */
    public static DisplayImageOptions getGrayImageOption() {
        return cached()
                .showImageOnLoading(R.color.gray_light)
                .showImageForEmptyUri(R.color.gray_light)
                .showImageOnFail(R.drawable.default_error)
                .build();
    }

    /**
     * 大背景图，加载中不显示占位
     */
    public static DisplayImageOptions getBgImageOption() {
        return cached()
                .showImageForEmptyUri(R.color.gray_light)
                .showImageOnFail(R.color.gray_light)
                .build();
    }

    /**
     * 照片墙，加载前清空旧图
     */
    public static DisplayImageOptions getPhotoImageOption() {
        return cached()
                .resetViewBeforeLoading(true)
                .showImageOnLoading(R.color.gray_light)
                .showImageOnFail(R.drawable.default_error)
                .build();
    }

    public static void displayImage(Context context, ImageView imageView, String url, DisplayImageOptions options) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            // Uses the application context so the loader does not hold on to the activity that
            // first displays an image.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        imageLoader.displayImage(url, imageView, options);
    }
}
