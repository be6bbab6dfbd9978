/*
 * Wires MineProfileSetActivity's annotated fields to views in its inflated layout using
 * ButterKnife. bind looks up six views by id, casts each into its target field, and attaches click
 * forwarding for three of them. unbind clears the same six fields, so it must run after bind and
 * mirror every field bind sets.
 */
package cn.zenmedor.ipad.modules.mine.profile.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;
import cn.zenmedor.ipad.widget.NoSlideViewPager;

public class MineProfileSetActivity$$ViewBinder<T extends MineProfileSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes this description if the layout has no
    // view with this id, so a missing view surfaces at bind time rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
    target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
    // ButterKnife's debouncing listener collapses rapid repeat taps into one call. The close, skip
    // and next views all forward to the single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.loadingProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
    view = finder.findRequiredView(source, R.id.tb_standing_off, "field 'tbStandingOff' and method 'onViewClicked'");
    target.tbStandingOff = finder.castView(view, R.id.tb_standing_off, "field 'tbStandingOff'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
    target.llNext = finder.castView(view, R.id.ll_next, "field 'llNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ibNext = finder.castView(finder.findRequiredView(source, R.id.ib_next, "field 'ibNext'"), R.id.ib_next, "field 'ibNext'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views, so nothing touches
    // them after the layout is gone.
    target.ibClose = null;
    target.viewPager = null;
    target.loadingProgress = null;
    target.tbStandingOff = null;
    target.llNext = null;
    target.ibNext = null;
  }
}
