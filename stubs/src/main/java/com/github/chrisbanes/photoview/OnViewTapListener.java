/*
 * Stand-in for PhotoView 2's OnViewTapListener (com.github.chrisbanes.photoview), fed by the served
 * PhotoView 1.2.4 through PhotoViewAttacher.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
