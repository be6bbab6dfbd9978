/*
 * Connects AttendanceClassActivity's annotated fields and click handler to the views found in the
 * given source. bind looks up each view by id, casts it into the matching target field, and
 * attaches listeners that forward clicks on the all-class toggle and the back button to
 * onViewClicked. unbind sets the four fields back to null. findRequiredView throws when an id is
 * missing, and the quoted description names the field or method that needed it.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendanceClassActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.managev2.attendance.activity.AttendanceClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tb_all_class, "field 'tbAllClass' and method 'onViewClicked'");
    target.tbAllClass = finder.castView(view, R.id.tb_all_class, "field 'tbAllClass'");
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap does not flip the all flag twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The back button has no field, so bind only attaches its click listener.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tbAllClass = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
