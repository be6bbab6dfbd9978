/*
 * Connects TimeTableTimeSettingActivity to its layout through ButterKnife. bind looks up the
 * recycler view into the target's field and sends clicks on the confirm, cancel and add-time views
 * to the single onViewClicked method, which tells them apart by view id. unbind clears the field
 * again.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableTimeSettingActivity$$ViewBinder<T extends TimeTableTimeSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    // findRequiredView fails on a missing id instead of returning null. DebouncingOnClickListener
    // ignores a repeat click that arrives before the previous one has been handled.
    view = finder.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_time, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound field is cleared, so the target must not use recyclerView after unbind.
    target.recyclerView = null;
  }
}
