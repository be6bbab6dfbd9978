/*
 * Builds one menu item's content view into a container, then manages its size and rotation there.
 * The showView overloads add the view made by OneT2EBuilder at index 0 and wait for the first
 * global layout to record its measured size; the first overload can also rotate the view and swap
 * its sides to fill the container. rotation animates the angle while width and height move toward
 * each other's value, and the full-screen pair resizes to the container or back to the recorded
 * size, both following the current angle. After destroy clears contentView, the resize, rotate and
 * touch methods do nothing.
 */
package cn.zenmedor.ipad.pojo.onet2e;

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
import cn.zenmedor.ipad.ui.web.TouchEnableView;

import java.io.Serializable;

public class OneT2EMenu extends SimpleOneT2EMenu implements Serializable {
	/**
	 * Guards rotation: while ORIENTATION_ING, any new rotation request is ignored until the
	 * running animation ends.
	 */
	private enum OrientationStatus{
		ORIENTATION_NOT_START,// 未开始
		ORIENTATION_ING,// 执行中
		ORIENTATION_END// 结束
	}
	public enum Orientation{
		TOP, // 位置
		BOTTOM,
		LEFT,
		RIGHT,
		NOT
	}
	/**
	 * Only getResId reads this; it has no effect on rotation.
	 */
	public Orientation orientation = Orientation.NOT;
	public View contentView;
	/**
	 * Live size in pixels, written on every animation frame and used as the start of the next
	 * rotation.
	 */
	private int contentViewWidth = 0;
	private int contentViewHeight = 0;
	/**
	 * Size measured at the first layout; exitFullscreen restores it.
	 */
	private int initViewWidth;
	private int initViewHeight;
	private OrientationStatus orientationStatus = OrientationStatus.ORIENTATION_NOT_START;
	/**
	 * Angle in degrees last applied, set by the first showView overload or when a rotation
	 * finishes.
	 */
	private float currentOrientation = 0;
	/**
	 * Reset by the first showView overload and set once its first layout pass is done; rotation
	 * does nothing while it is false.
	 */
	private boolean viewBuildComplete = false;
	
	/**
	 * Returns -1 for NOT so callers can tell that no arrow drawable applies.
	 */
	public int getResId(){
		switch (orientation){
			case NOT:return -1;
			case TOP:return R.drawable.icon_triangle_top_whit64;
			case BOTTOM:return R.drawable.icon_triangle_bottom_whit64;
			case LEFT:return R.drawable.icon_triangle_left_whit64;
			case RIGHT:return R.drawable.icon_triangle_right_whit64;
		}
		return -1;
	}

	/**
	 * orientation is an angle in degrees; any non-zero value rotates the view once it is laid out.
	 */
	public void showView(Context context,ViewGroup viewGroup ,final int containerWidth, final int containerHeight,final int orientation){
		viewBuildComplete = false;
		// A finishing or destroyed Activity stops the build; a non-Activity context is let
		// through, while a null one is not.
		if (context != null && context instanceof Activity ){
			Activity activity = (Activity) context;
			if (activity.isFinishing()||activity.isDestroyed()){
				return;
			}
		}else if (context == null){
			return;
		}

		if(viewGroup == null){
			return;
		}

		final View contentView = OneT2EBuilder.buildView(context,typeId,content,contents);
		if(contentView!=null){
			// Index 0 places the view below any children the container already has.
			viewGroup.addView(contentView,0);
			this.contentView = contentView;
			// Sizes are known only after layout, so they are read in the first layout callback,
			// which removes itself so later layouts cannot overwrite them.
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					contentViewWidth = contentView.getMeasuredWidth();
					contentViewHeight = contentView.getMeasuredHeight();
					initViewWidth = contentView.getMeasuredWidth();
					initViewHeight = contentView.getMeasuredHeight();

					ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();

					// Example: a 1024x768 container with orientation 90 gives a layout 768 wide
					// and 1024 tall, which covers 1024x768 once turned.
					if(orientation != 0){
						contentView.setRotation(orientation);
						layoutParams.width = containerHeight;
						layoutParams.height = containerWidth;
						contentViewWidth = containerHeight;
						contentViewHeight = containerWidth;
						currentOrientation = orientation;

						// Centre gravity keeps the view, which rotates about its own centre,
						// aligned with the container.
						if(layoutParams instanceof  FrameLayout.LayoutParams ){
							((FrameLayout.LayoutParams)layoutParams).gravity = Gravity.CENTER;
						}
					}
					contentView.setLayoutParams(layoutParams);
					contentView.requestLayout();

					// Set only here, so rotation cannot start from sizes that were never measured.
					viewBuildComplete = true;
					contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	/**
	 * Same build path without rotation: it records the measured size and leaves viewBuildComplete
	 * and currentOrientation as they were.
	 */
	public void showView(Context context,ViewGroup viewGroup){
		if (context != null && context instanceof Activity ){
			Activity activity = (Activity) context;
			if (activity.isFinishing()||activity.isDestroyed()){
				return;
			}
		}else if (context == null){
			return;
		}

		if(viewGroup == null){
			return;
		}

		final View contentView = OneT2EBuilder.buildView(context,typeId,content,contents);
		if(contentView!=null){
			viewGroup.addView(contentView,0);
			this.contentView = contentView;
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					contentViewWidth = contentView.getMeasuredWidth();
					contentViewHeight = contentView.getMeasuredHeight();
					initViewWidth = contentView.getMeasuredWidth();
					initViewHeight = contentView.getMeasuredHeight();

					contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
		}
	}

	/**
	 * At 90 degrees, for example, a 1024x768 container gives a layout 768 wide and 1024 tall.
	 */
	public void enterFullscreen(ViewGroup viewGroup,int containerWidth ,int containerHeight){
		if (contentView != null && viewGroup != null) {
			ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
			if(layoutParams == null){
				return;
			}

			// -1 is MATCH_PARENT; a view that already fills both axes is left alone.
			if(layoutParams.width == -1 && layoutParams.height == -1){
				return;
			}

			// Any non-zero angle swaps the sides, half turns included.
			if(currentOrientation == 0){
				layoutParams.width = containerWidth;
				layoutParams.height = containerHeight;
			}else {
				layoutParams.width = containerHeight;
				layoutParams.height = containerWidth;
			}
			contentView.setLayoutParams(layoutParams);
			contentView.requestLayout();
		}
	}

	/**
	 * Reverses enterFullscreen by restoring the size from the first layout, swapped the same way
	 * when the view is rotated.
	 */
	public void exitFullscreen( ){
		if (contentView != null ) {
			ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
			if(layoutParams == null){
				return;
			}

			if(layoutParams.width == -1 && layoutParams.height == -1){
				return;
			}

			if(currentOrientation == 0){
				layoutParams.width = initViewWidth;
				layoutParams.height = initViewHeight;
			}else {
				layoutParams.width = initViewHeight;
				layoutParams.height = initViewWidth;
			}
			contentView.setLayoutParams(layoutParams);
			contentView.requestLayout();
		}
	}
	
	/**
	 * Ignored when the angle is unchanged, a rotation is already running, there is no view, or the
	 * first layout has not finished. Example: an 800x600 view turned from 0 to 90 animates its
	 * width from 800 to 600 and its height from 600 to 800; a turn from 0 to 180 keeps it 800x600.
	 */
	public void rotation(final ViewGroup viewGroup,final float rotationValue){
		if(contentView!= null && currentOrientation != rotationValue && orientationStatus != OrientationStatus.ORIENTATION_ING && viewBuildComplete){
			orientationStatus = OrientationStatus.ORIENTATION_ING;

			int fromW = 0,toW = 0;
			// An odd number of quarter turns, for example 0 to 90 or -90 to 0, swaps the sides,
			// so the width animates into the current height; a half turn keeps the current size.
			if (Math.abs(rotationValue - currentOrientation) % 180 == 90){
				fromW = contentViewWidth;
				toW = contentViewHeight;
			}else {
				fromW = contentViewWidth;
				toW = contentViewWidth;
			}
			ValueAnimator va1 = ValueAnimator.ofInt(fromW,toW);
			va1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int currentValue = (Integer) animation.getAnimatedValue();
					// Gravity is set again on every frame so the view stays centred while its
					// width changes.
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
					lp.gravity = Gravity.CENTER;
					contentView.getLayoutParams().width = currentValue;
					contentViewWidth = currentValue;
					contentView.requestLayout();
				}
			});

			int fromH = 0,toH = 0;
			// Same test as for the width; on a quarter turn the height moves to the current width.
			if (Math.abs(rotationValue - currentOrientation) % 180 == 90){
				fromH = contentViewHeight;
				toH = contentViewWidth;
			}else {
				fromH = contentViewHeight;
				toH = contentViewHeight;
			}
			ValueAnimator va2 = ValueAnimator.ofInt(fromH,toH);
			va2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					int currentValue = (Integer) animation.getAnimatedValue();
					FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentView.getLayoutParams();
					lp.gravity = Gravity.CENTER;
					contentView.getLayoutParams().height = currentValue;
					contentViewHeight = currentValue;
					contentView.requestLayout();
				}
			});

			// Drives View.setRotation from the old angle to the new one.
			ObjectAnimator oa = ObjectAnimator.ofFloat(contentView, "rotation",currentOrientation,rotationValue);

			AnimatorSet as = new AnimatorSet();
			// The duration applies to all three animators, so the size and the angle finish
			// together.
			as.setDuration(300);
			as.addListener(new AnimatorListenerAdapter() {
							   @Override
							   public void onAnimationEnd(Animator animation) {
								   super.onAnimationEnd(animation);
								   // The angle is recorded only at the end, so enterFullscreen and
								   // exitFullscreen use the old angle while the animation runs.
								   currentOrientation = rotationValue;
								   orientationStatus = OrientationStatus.ORIENTATION_END;
							   }
						   });
			as.playTogether(va1,va2,oa);
			as.start();
		}
	}

	/**
	 * OneT2EBuilder releases the view first, then the view is detached; a failure to remove it is
	 * printed and ignored.
	 */
	public void destroy(ViewGroup viewGroup){
		OneT2EBuilder.destroy(typeId,contentView);
		try {
			viewGroup.removeView(contentView);
		}catch (Exception e){
			e.printStackTrace();
		}
		contentView = null;
		System.gc();
	}

	/**
	 * Forwards the flag only when the built view is a TouchEnableView.
	 */
	public void touchEnable(boolean touchEnable){
		if(contentView!=null && contentView instanceof TouchEnableView){
			((TouchEnableView)contentView).touchEnable(touchEnable);
		}
	}

}
