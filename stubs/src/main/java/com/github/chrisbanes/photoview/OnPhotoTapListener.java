/*
 * Stand-in for PhotoView 2's OnPhotoTapListener (com.github.chrisbanes.photoview), fed by the served
 * PhotoView 1.2.4 through PhotoViewAttacher.
 */
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
