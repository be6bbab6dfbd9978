/*
 * Binds AttendanceScheduleActivity's six view fields to views in its layout, and clears them
 * again. bind looks up each view by id, casts it to the field's type and stores it on the target.
 * The back button and the launch-attendance button also get a click listener that forwards to the
 * target's onViewClicked, which tells the two apart by view id. unbind sets every field back to
 * null.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.CalendarView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttendanceScheduleActivity$$ViewBinder<T extends AttendanceScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description, which names the field, when the layout
    // has no view with this id. A missing or renamed id therefore shows up here, at bind time,
    // rather than later as a null field.
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The debouncing listener drops clicks that arrive right after an earlier one, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.calendar_view, "field 'calendarView'");
    target.calendarView = (CalendarView) finder.castView(view, R.id.calendar_view, "field 'calendarView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tb_launch_attendance, "field 'tbLaunchAttendance' and method 'onViewClicked'");
    target.tbLaunchAttendance = (TextView) finder.castView(view, R.id.tb_launch_attendance, "field 'tbLaunchAttendance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields stops the target from holding its views after unbinding.
    target.tvTitle = null;
    target.ibBack = null;
    target.calendarView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tbLaunchAttendance = null;
  }
}
