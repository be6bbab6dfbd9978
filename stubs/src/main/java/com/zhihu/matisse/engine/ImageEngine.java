/*
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): how the picker loads thumbnails.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * This interface is Serializable so that an engine can travel as an intent extra; the library's
 * interface is not.
 */
public interface ImageEngine extends Serializable {

    void loadThumbnail(Context context, int resize, ImageView imageView, Uri uri);
}
