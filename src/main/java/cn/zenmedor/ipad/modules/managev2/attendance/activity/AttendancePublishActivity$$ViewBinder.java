/*
 * Binds the attendance publish screen's views to the target activity. bind looks up each required
 * view by resource id and casts it into the matching field. It gives the back and confirm buttons
 * debounced click listeners, both of which forward to the same onViewClicked. unbind later clears
 * the view fields, so the fields are only valid between the two calls.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type bound T lets the generated code assign the activity's package-visible fields directly,
 * without reflection.
 */
public class AttendancePublishActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.managev2.attendance.activity.AttendancePublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable holds each looked-up view in turn before it is cast or given a
    // listener.
    View view;
    // The quoted text names the field in the error raised when the layout has no view with this
    // id, so a missing view fails at bind time instead of surfacing later as a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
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
    // The back and confirm buttons are only looked up for their listeners and get no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // A debouncing listener ignores a click that arrives before the previous one has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the field references are nulled here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override
  public void unbind(T target) {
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
