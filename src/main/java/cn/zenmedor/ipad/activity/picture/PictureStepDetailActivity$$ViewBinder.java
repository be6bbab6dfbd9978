/*
 * Connects PictureStepDetailActivity's annotated fields to the views of its inflated layout, and
 * routes the back button's clicks to the activity's onClick method. bind looks up each view by id
 * and fails, naming the field, if any view is missing. unbind clears the same four fields so the
 * activity no longer holds the views.
 */
package cn.zenmedor.ipad.activity.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PictureStepDetailActivity$$ViewBinder<T extends PictureStepDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a burst
    // of taps on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_step_current, "field 'tvStepCurrent'");
    target.tvStepCurrent = finder.castView(view, R.id.tv_step_current, "field 'tvStepCurrent'");
    view = finder.findRequiredView(source, R.id.tv_step_total, "field 'tvStepTotal'");
    target.tvStepTotal = finder.castView(view, R.id.tv_step_total, "field 'tvStepTotal'");
  }

  @Override public void unbind(T target) {
    target.viewpager = null;
    target.ivBack = null;
    target.tvStepCurrent = null;
    target.tvStepTotal = null;
  }
}
