/*
 * Butter Knife binder that attaches the list and the two buttons of the repeat dialog to their
 * fields and routes clicks on both buttons to onViewClicked, which tells them apart by view id.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableCurriculumHasRepeatFragment$$ViewBinder<T extends TimeTableCurriculumHasRepeatFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_batch_setting, "field 'tvBatchSetting' and method 'onViewClicked'");
    target.tvBatchSetting = finder.castView(view, R.id.tv_batch_setting, "field 'tvBatchSetting'");
    // DebouncingOnClickListener ignores a second click arriving in quick succession, so a double
    // tap does not report the choice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay set on the views.
    target.recyclerView = null;
    target.tvBatchSetting = null;
    target.tvCancel = null;
  }
}
