/*
 * Stand-in for PhotoView 2's OnViewDragListener (com.github.chrisbanes.photoview), fed by the served
 * PhotoView 1.2.4 through PhotoViewAttacher.
 */
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
