/*
 * Stand-in for EasyPopup's BaseCustomPopup (com.zyyoona7.lib): a PopupWindow whose subclass sets
 * the content and options in initAttributes and finds its views in initViews, with an optional
 * dimmed background behind it.
 */
package com.zyyoona7.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public abstract class BaseCustomPopup {

    private final Context context;
    private PopupWindow popupWindow;
    private View contentView;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutsideEnable = true;
    private boolean backgroundDimEnable;
    private float dimValue = 0.7f;
    private int animationStyle;
    private ColorDrawable dimDrawable;

    protected BaseCustomPopup(Context context) {
        this.context = context;
    }

    /** Sets the content and the options through setContentView and the setters. */
    protected abstract void initAttributes();

    /** Finds and sets up the views of the inflated content. */
    protected abstract void initViews(View view);

    public Context getContext() {
        return context;
    }

    public BaseCustomPopup setContentView(int layoutId, int width, int height) {
        this.layoutId = layoutId;
        this.width = width;
        this.height = height;
        return this;
    }

    /** Focusable, and dismissed by a touch outside or the back key. */
    public BaseCustomPopup setFocusAndOutsideEnable(boolean enable) {
        focusAndOutsideEnable = enable;
        if (popupWindow != null) {
            applyFocus();
        }
        return this;
    }

    public BaseCustomPopup setBackgroundDimEnable(boolean enable) {
        backgroundDimEnable = enable;
        return this;
    }

    /** Dim amount from 0 (none) to 1 (black). */
    public BaseCustomPopup setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return this;
    }

    public BaseCustomPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        if (popupWindow != null) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    /** Builds the window; call it once before showing. */
    public BaseCustomPopup createPopup() {
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height);
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        applyFocus();
        // This is the only dismiss listener, so one set through getPopupWindow() replaces it and
        // leaves the dim in place. The library instead passes dismissal on to a listener given
        // through its own setOnDismissListener.
        popupWindow.setOnDismissListener(this::removeDim);
        initViews(contentView);
        return this;
    }

    private void applyFocus() {
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        return contentView == null ? null : (T) contentView.findViewById(viewId);
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (popupWindow == null) {
            createPopup();
        }
        addDim();
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int offsetX, int offsetY) {
        if (popupWindow == null) {
            createPopup();
        }
        addDim();
        popupWindow.showAsDropDown(anchor, offsetX, offsetY);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    private void addDim() {
        if (!backgroundDimEnable || dimDrawable != null || !(context instanceof Activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        dimDrawable = new ColorDrawable(Color.BLACK);
        dimDrawable.setBounds(0, 0, decor.getWidth(), decor.getHeight());
        dimDrawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, dimValue))));
        decor.getOverlay().add(dimDrawable);
    }

    private void removeDim() {
        if (dimDrawable != null) {
            ((Activity) context).getWindow().getDecorView().getOverlay().remove(dimDrawable);
            dimDrawable = null;
        }
    }
}
