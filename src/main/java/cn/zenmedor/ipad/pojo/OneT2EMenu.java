/*
 * Holds one menu item's data (title, content, type and arrow orientation, attachment) and manages
 * the view shown for it. showView builds the view through OneT2EBuilder from typeId and content,
 * adds it to a container and records its measured size on every layout pass. rotation animates the
 * view's angle and, for quarter turns, swaps its width and height, using orientationStatus to drop
 * calls while an animation runs. touchEnable and destroy act on the same contentView, so showView
 * must run first for them to have any effect.
 */
package cn.zenmedor.ipad.pojo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.pojo.onet2e.OneT2EBuilder;
import cn.zenmedor.ipad.ui.web.TouchEnableView;

import java.io.Serializable;

public class OneT2EMenu implements Serializable {
    /**
     * Arrow direction; NOT makes getResId return -1.
     */
    public Orientation orientation = Orientation.NOT;
    public int id;
    public int typeId;
    public int contentId;
    public int num;
    public String title;
    public String content;
    public AttachmentBean attachment;

    /**
     * Set by showView and cleared by destroy. rotation and touchEnable do nothing while it is
     * null.
     */
    public View contentView;
    /**
     * Kept current by the layout listener and by the rotation animators as they resize the view.
     */
    private int contentViewWidth = 0, contentViewHeight = 0;
    private enum OrientationStatus {
        ORIENTATION_NOT_START,//未初始化方向
        ORIENTATION_ING,//初始化方向开始
        ORIENTATION_END//初始化方向完成
    }
    /**
     * While this is ORIENTATION_ING, new rotation calls are ignored rather than queued.
     */
    private OrientationStatus orientationStatus = OrientationStatus.ORIENTATION_NOT_START;
    /**
     * Angle in degrees of the last completed rotation, starting at 0.
     */
    private float currentOrientation = 0;

    public enum Orientation{
        TOP,//上
        BOTTOM,//下
        LEFT,//左
        RIGHT,//右
        NOT//未知（对应的是没有方向箭头）
    }

    public static class AttachmentBean implements Serializable{
        public String fileName;
        public String fileRemotePath;
        public int fileSize;
        public int imageWidth;
        public int imageHeight;
    }

    /**
     * Maps each arrow direction to its triangle drawable; NOT falls through to -1.
     */
    public int getResId() {
        int resId = -1;
        switch (orientation){
            case TOP:
                resId = R.drawable.icon_triangle_top_whit64;
                break;
            case BOTTOM:
                resId = R.drawable.icon_triangle_bottom_whit64;
                break;
            case LEFT:
                resId = R.drawable.icon_triangle_left_whit64;
                break;
            case RIGHT:
                resId = R.drawable.icon_triangle_right_whit64;
                break;
            default:
                break;
        }
        return resId;
    }

    public void showView(Context context, ViewGroup container, float containerWidth, float containerHeight, float orientation) {
        if ((context instanceof Activity ? (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) : context != null) &&
                container == null) {
        }
    }

    public void showView(Context context, ViewGroup container) {
        // An Activity context must be neither finishing nor destroyed; any other context only has
        // to be non-null. If the builder returns null, nothing is added.
        if ((context instanceof Activity ? (!((Activity)context).isFinishing() && !((Activity)context).isDestroyed()) : context != null) &&
                container != null) {
            View contentView = OneT2EBuilder.buildView(context, typeId, content);
            if (contentView != null){
                // Inserted at index 0, so it is drawn beneath the container's existing children.
                container.addView(contentView,0);
                this.contentView = contentView;
                // The listener is never removed, so each layout pass, including those during
                // rotation, overwrites the stored size.
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentViewWidth = contentView.getMeasuredWidth();
                        contentViewHeight = contentView.getMeasuredHeight();
                    }
                });
            }
        }
    }
    public void rotation(ViewGroup container, final float rotationValue) {
        // No view, the same target angle, or an animation in progress each make the call a no-op.
        if (contentView != null && currentOrientation != rotationValue && orientationStatus != OrientationStatus.ORIENTATION_ING) {
            orientationStatus = OrientationStatus.ORIENTATION_ING;
            int wStartValue, wEndValue, hStartValue, hEndValue;
            // An odd number of quarter turns between the two angles means width and height
            // swap. For example, going from 0 to 90 with a 400x300 view animates the width from
            // 400 to 300 and the height from 300 to 400.
            if (Math.abs(rotationValue - currentOrientation) % 180 == 90) {
                wStartValue = contentViewWidth;
                wEndValue = contentViewHeight;
            }else {
                wStartValue = contentViewWidth;
                wEndValue = contentViewWidth;
            }

            // Each step centres the view in its FrameLayout parent and sets the layout width. The
            // stored width follows, so a later rotation starts from the size reached here.
            ValueAnimator widthValueAnimator = ValueAnimator.ofInt(wStartValue, wEndValue);
            widthValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentValue = (Integer) valueAnimator.getAnimatedValue();
                    ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = Gravity.CENTER;
                    contentView.getLayoutParams().width = currentValue;
                    contentViewWidth = currentValue;
                    contentView.requestLayout();
                }
            });

            // Computed before any animator starts, so it reads the pre-rotation sizes even though
            // the width animator will change contentViewWidth.
            if (Math.abs(rotationValue - currentOrientation) % 180 == 90) {
                hStartValue = contentViewHeight;
                hEndValue = contentViewWidth;
            }else {
                hStartValue = contentViewHeight;
                hEndValue = contentViewHeight;
            }
            ValueAnimator heightValueAnimator = ValueAnimator.ofInt(hStartValue, hEndValue);
            heightValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int currentValue = (Integer) valueAnimator.getAnimatedValue();
                    ((FrameLayout.LayoutParams) contentView.getLayoutParams()).gravity = Gravity.CENTER;
                    contentView.getLayoutParams().height = currentValue;
                    contentViewHeight = currentValue;
                    contentView.requestLayout();
                }
            });

            // Rotates from the stored angle to the target, for example 0 to 90.
            ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(contentView, "rotation", currentOrientation, rotationValue);

            AnimatorSet animatorSet = new AnimatorSet();
            // All three animators share the 300 ms duration and run together.
            animatorSet.setDuration(300);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Only on completion is the new angle recorded and the guard released, so the
                    // next rotation starts from here.
                    currentOrientation = rotationValue;
                    orientationStatus = OrientationStatus.ORIENTATION_END;
                }
            });
            animatorSet.playTogether(widthValueAnimator, heightValueAnimator, rotationAnimator);
            animatorSet.start();
        }
    }
    /**
     * An exception from removeView, such as a null container, is printed and cleanup continues.
     * The builder then releases the view for this typeId and the reference is dropped.
     */
    public void destroy(ViewGroup container) {
        try {
            container.removeView(contentView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OneT2EBuilder.destroy(typeId, contentView);
        contentView = null;
        System.gc();
    }

    public void touchEnable(boolean enable) {
        // Only views implementing TouchEnableView respond; for other views the call has no effect.
        if (contentView != null && contentView instanceof TouchEnableView){
            ((TouchEnableView) contentView).touchEnable(enable);
        }
    }

}
