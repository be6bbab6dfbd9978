/*
 * Connects an AttendanceDetailActivity to its inflated layout. bind looks up each required view by
 * id in the source, casts it to the type of the matching field and assigns it on the target, then
 * gives the back button a debounced click handler that forwards to onViewClicked. unbind clears
 * the same twelve view fields.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendanceDetailActivity$$ViewBinder<T extends AttendanceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source, with the quoted field name in the
    // message, so a layout lacking any of these ids stops binding there instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView turns the found view into the declared type of the field; the id and description go
    // into the error if the view has a different type.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_property, "field 'tvCourseProperty'");
    target.tvCourseProperty = finder.castView(view, R.id.tv_course_property, "field 'tvCourseProperty'");
    view = finder.findRequiredView(source, R.id.tv_total_number, "field 'tvTotalNumber'");
    target.tvTotalNumber = finder.castView(view, R.id.tv_total_number, "field 'tvTotalNumber'");
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.tv_launch_user, "field 'tvLaunchUser'");
    target.tvLaunchUser = finder.castView(view, R.id.tv_launch_user, "field 'tvLaunchUser'");
    view = finder.findRequiredView(source, R.id.tv_normal_number, "field 'tvNormalNumber'");
    target.tvNormalNumber = finder.castView(view, R.id.tv_normal_number, "field 'tvNormalNumber'");
    view = finder.findRequiredView(source, R.id.tv_late_number, "field 'tvLateNumber'");
    target.tvLateNumber = finder.castView(view, R.id.tv_late_number, "field 'tvLateNumber'");
    view = finder.findRequiredView(source, R.id.tv_leave_number, "field 'tvLeaveNumber'");
    target.tvLeaveNumber = finder.castView(view, R.id.tv_leave_number, "field 'tvLeaveNumber'");
    view = finder.findRequiredView(source, R.id.tv_absent_number, "field 'tvAbsentNumber'");
    target.tvAbsentNumber = finder.castView(view, R.id.tv_absent_number, "field 'tvAbsentNumber'");
    view = finder.findRequiredView(source, R.id.tv_leave_early_number, "field 'tvLeaveEarlyNumber'");
    target.tvLeaveEarlyNumber = finder.castView(view, R.id.tv_leave_early_number, "field 'tvLeaveEarlyNumber'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The back button is only looked up to attach a listener, not stored on the target, so unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has finished,
    // so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are nulled here; the listener set on the back button in bind stays in
    // place.
    target.tvTitle = null;
    target.tvCourseProperty = null;
    target.tvTotalNumber = null;
    target.tvRate = null;
    target.tvLaunchUser = null;
    target.tvNormalNumber = null;
    target.tvLateNumber = null;
    target.tvLeaveNumber = null;
    target.tvAbsentNumber = null;
    target.tvLeaveEarlyNumber = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
