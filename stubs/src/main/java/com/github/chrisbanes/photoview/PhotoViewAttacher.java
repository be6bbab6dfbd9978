/*
 * Stand-in for PhotoView 2's PhotoViewAttacher (com.github.chrisbanes.photoview). The zooming,
 * panning and tap detection are done by the served PhotoView 1.2.4
 * (uk.co.senab.photoview.PhotoViewAttacher); this class hands the 2.x calls and listeners on to it.
 */
package com.github.chrisbanes.photoview;

import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;

public class PhotoViewAttacher {

    private final ImageView imageView;
    private final Delegate delegate;
    private OnViewDragListener onViewDragListener;
    private OnViewTapListener onViewTapListener;
    private View.OnClickListener onClickListener;
    private float baseRotation;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.delegate = new Delegate(imageView);
    }

    /** Recomputes the display after the drawable or the view changed. */
    public void update() {
        delegate.update();
    }

    public RectF getDisplayRect() {
        return delegate.getDisplayRect();
    }

    /** Rotation (degrees) the image is shown with; it is kept when the drawable changes. */
    public void setBaseRotation(float degrees) {
        baseRotation = degrees % 360;
        delegate.setRotationTo(baseRotation);
    }

    public float getScale() {
        return delegate.getScale();
    }

    public void setMaximumScale(float maximumScale) {
        delegate.setMaximumScale(maximumScale);
    }

    public void setMediumScale(float mediumScale) {
        delegate.setMediumScale(mediumScale);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        delegate.setScaleType(scaleType);
    }

    public void setOnMatrixChangeListener(OnMatrixChangedListener listener) {
        delegate.setOnMatrixChangeListener(listener == null ? null : listener::onMatrixChanged);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        onViewTapListener = listener;
        installViewTap();
    }

    /** The attacher takes the view's touches, so a click is reported from its single tap. */
    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
        installViewTap();
    }

    private void installViewTap() {
        if (onViewTapListener == null && onClickListener == null) {
            delegate.setOnViewTapListener(null);
            return;
        }
        delegate.setOnViewTapListener((view, x, y) -> {
            if (onViewTapListener != null) {
                onViewTapListener.onViewTap(view, x, y);
            }
            if (onClickListener != null) {
                onClickListener.onClick(imageView);
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        delegate.setOnPhotoTapListener(listener == null ? null
                : (view, x, y) -> listener.onPhotoTap(imageView, x, y));
    }

    public void setOnViewDragListener(OnViewDragListener listener) {
        onViewDragListener = listener;
    }

    /** The 1.2.4 attacher, reporting drags and keeping the base rotation across resets. */
    private class Delegate extends uk.co.senab.photoview.PhotoViewAttacher {

        private int lastWidth;
        private int lastHeight;

        Delegate(ImageView imageView) {
            super(imageView);
        }

        @Override
        public void onDrag(float dx, float dy) {
            super.onDrag(dx, dy);
            if (onViewDragListener != null) {
                onViewDragListener.onDrag(dx, dy);
            }
        }

        @Override
        public void update() {
            super.update();
            if (baseRotation != 0) {
                setRotationTo(baseRotation);
            }
        }

        @Override
        public void onGlobalLayout() {
            super.onGlobalLayout();
            // The base matrix is rebuilt when the view changes size, so the rotation goes back on.
            if (imageView.getWidth() != lastWidth || imageView.getHeight() != lastHeight) {
                lastWidth = imageView.getWidth();
                lastHeight = imageView.getHeight();
                if (baseRotation != 0) {
                    setRotationTo(baseRotation);
                }
            }
        }
    }
}
