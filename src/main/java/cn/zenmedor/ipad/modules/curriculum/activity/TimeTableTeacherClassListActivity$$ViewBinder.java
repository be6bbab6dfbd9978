/*
 * Connects four views of the teacher's class-list screen to the activity's fields and sends
 * back-arrow clicks to onViewClicked(). The arrow is bound only for its click and is kept in no
 * field.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableTeacherClassListActivity$$ViewBinder<T extends TimeTableTeacherClassListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'smartRefreshLayout'");
    target.smartRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'smartRefreshLayout'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // This binding covers only the method, so there is no field for unbind to clear for iv_back.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no view, since only this one view calls it.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvSure = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.tvName = null;
  }
}
