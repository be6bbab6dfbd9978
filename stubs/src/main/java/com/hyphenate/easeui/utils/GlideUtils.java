// Stand-in for EaseUI's GlideUtils: loads an image URL into an ImageView at a given size (Glide 3).
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideUtils {
    public static void LoadImageWithSize(Context context, String url, int width, int height, ImageView imageView) {
        Glide.with(context).load(url).override(width, height).centerCrop().into(imageView);
    }
}
