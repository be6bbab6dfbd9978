/*
 * Stand-in for PhotoView 2's OnMatrixChangedListener (com.github.chrisbanes.photoview), fed by the served
 * PhotoView 1.2.4 through PhotoViewAttacher.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
