/*
 * Adapts the image picker's ImageLoader interface to Picasso. Both display methods load a local
 * path as a file URI, resize it to the requested width and height, and set the result into the
 * ImageView. clearMemoryCache does nothing.
 */
package cn.zenmedor.ipad.picasso;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.lzy.imagepicker.loader.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.squareup.picasso.Picasso;

import java.io.File;

public class ImagePickerImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        try {
            new ImageSize(width, height);
            // Picasso loads and decodes asynchronously; this chain only queues the request for the
            // view.
            Picasso.with(activity)                            //传入Context
                    .load(Uri.fromFile(new File(path)))      //传入URI
                    .resize(width, height)
                    .into(imageView);                          //传入ImageView控件
        } catch (Exception e) {
            // Exceptions thrown while building the request are printed and swallowed, so the
            // ImageView keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    /**
     * Same steps as displayImage, so previews and thumbnails load identically.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        try {
            new ImageSize(width, height);
            Picasso.with(activity)                            //传入Context
                    .load(Uri.fromFile(new File(path)))      //传入URI
                    .resize(width, height)
                    .into(imageView);                          //传入ImageView控件
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty body: no Picasso cache is cleared here.
     */
    @Override
    public void clearMemoryCache() {
    }
}
