/*
 * Binds the five views of TimeTableTimeChooseFragment by id, including the hour and minute
 * NumberPickers. Cancel and confirm clicks go to onViewClicked. unbind releases all five.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableTimeChooseFragment$$ViewBinder<T extends TimeTableTimeChooseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The pickers are only bound here. Their ranges and starting values are set in the fragment's
    // initView.
    view = finder.findRequiredView(source, R.id.np_hour, "field 'npHour'");
    target.npHour = finder.castView(view, R.id.np_hour, "field 'npHour'");
    view = finder.findRequiredView(source, R.id.np_minute, "field 'npMinute'");
    target.npMinute = finder.castView(view, R.id.np_minute, "field 'npMinute'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // Debounced, so a quick double tap on confirm reports the time once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.npHour = null;
    target.npMinute = null;
    target.tvCancel = null;
    target.tvSure = null;
  }
}
