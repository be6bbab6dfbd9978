/*
 * Stand-in for Matisse's GlideEngine (com.zhihu.matisse.engine.impl): loads the picker's
 * thumbnails with the served Glide 3.7.
 */
package com.zhihu.matisse.engine.impl;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri) {
        // No placeholder is passed here, unlike the library's loadThumbnail, which takes one.
        Glide.with(context).load(uri).asBitmap().override(resize, resize).centerCrop().into(imageView);
    }
}
