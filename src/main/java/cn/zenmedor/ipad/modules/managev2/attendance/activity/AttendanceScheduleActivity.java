/*
 * Shows one class's attendance records for the day picked in the calendar, and lets the user start
 * a new attendance. The class id and name come from the launching intent. Picking a day, pulling
 * to refresh and scrolling to the end all call the presenter, which answers through
 * showAttendanceRecords or errorData; the loadMore flag tells the two paths apart. Launching calls
 * the presenter's publish, and publishResult then reloads the list and opens the publish screen.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.entity.CalendarDay;
import cn.zenmedor.ipad.modules.managev2.attendance.adapter.AttendanceRecordAdapter;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceRecord;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.PublishResult;
import cn.zenmedor.ipad.modules.managev2.attendance.presenter.AttendanceSchedulePresenter;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendanceScheduleView;
import cn.zenmedor.ipad.widget.CalendarView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AttendanceScheduleActivity extends BaseCompatActivity<AttendanceSchedulePresenter> implements AttendanceScheduleView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
  @Bind(R.id.tv_title)
  TextView tvTitle;
  @Bind(R.id.ib_back)
  ImageView ibBack;
  @Bind(R.id.calendar_view)
  CalendarView calendarView;
  @Bind(R.id.refresh_layout)
  SmartRefreshLayout refreshLayout;
  @Bind(R.id.recycler_view)
  RecyclerView recyclerView;
  @Bind(R.id.tb_launch_attendance)
  TextView tbLaunchAttendance;

  /**
   * The day whose records are requested. It starts as the calendar's checked day and is replaced
   * on each date choice.
   */
  private CalendarDay calendarDay;
  private AttendanceRecordAdapter attendanceRecordAdapter;
  private int classId;
  private String className;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_attendance_schedule;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // classId falls back to 0 when the intent carries no such extra.
    classId = getIntent().getIntExtra("classId", 0);
    className = getIntent().getStringExtra("className");

    tvTitle.setText(className);
    refreshLayout.setOnRefreshListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    attendanceRecordAdapter = new AttendanceRecordAdapter(null);
    recyclerView.setAdapter(attendanceRecordAdapter);
    attendanceRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
      AttendanceRecord item = attendanceRecordAdapter.getItem(position);
      startActivity(new Intent(AttendanceScheduleActivity.this, AttendanceDetailActivity.class).putExtra("attendanceId", item.id).putExtra("className", className));
    });
    attendanceRecordAdapter.setOnLoadMoreListener(this, recyclerView);

    calendarDay = calendarView.getCheckedDay();
    // The lambda parameter shadows the field, so this. is needed to store the chosen day before
    // the refresh reads it.
    calendarView.setOnDateChooseListener(calendarDay -> {
      this.calendarDay = calendarDay;
      onRefresh(refreshLayout);
    });
  }

  @Override
  protected void initData() {
    mPresenter = new AttendanceSchedulePresenter(this);
    // autoRefresh leads to onRefresh, which calls mPresenter, so the presenter must be assigned on
    // the line before.
    refreshLayout.autoRefresh();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    // Start and end date are the same day, so one day's records are fetched; false marks a fresh
    // load that replaces the list.
    mPresenter.getAttendanceRecordList(classId, formatToday(), formatToday(), false);
  }

  @Override
  public void onLoadMoreRequested() {
    // Passes the same single day with true, so showAttendanceRecords appends the result instead of
    // replacing the list.
    mPresenter.getAttendanceRecordList(classId, formatToday(), formatToday(), true);
  }

  @Override
  public void errorData(String message, boolean loadMore) {
    super.errorData(message, loadMore);
    // Only the indicator of the failed request is stopped: the pull-to-refresh spinner for a fresh
    // load, or the adapter's load-more footer otherwise.
    if (!loadMore) {
      if (refreshLayout != null) {
        refreshLayout.finishRefresh();
      }
    } else {
      if (attendanceRecordAdapter != null) {
        attendanceRecordAdapter.loadMoreFail();
      }
    }
  }

  @Override
  public void showAttendanceRecords(List<AttendanceRecord> attendanceRecordList, boolean loadMore) {
    if (loadMore) {
      attendanceRecordAdapter.loadMoreComplete();
      if (attendanceRecordList != null && attendanceRecordList.size() > 0) {
        attendanceRecordAdapter.addData(attendanceRecordList);
      }
    } else {
      refreshLayout.finishRefresh();
      attendanceRecordAdapter.setNewData(attendanceRecordList);
    }
    // A result shorter than 20 rows, or null, is treated as the last page and ends load-more. For
    // example, 20 rows leave it open and the next scroll asks again, while 7 rows end it.
    if (attendanceRecordList == null || attendanceRecordList.size() < 20) {
      attendanceRecordAdapter.loadMoreEnd();
    }
  }

  @Override
  public void publishResult(PublishResult publishResult) {
    hideDefaultDialog();
    if (publishResult != null) {
      // The old list is cleared before the refresh so that pre-publish records are not shown while
      // reloading.
      attendanceRecordAdapter.setNewData(null);
      refreshLayout.autoRefresh();
      startActivity(new Intent(AttendanceScheduleActivity.this, AttendancePublishActivity.class).putExtra("attendanceId", publishResult.id).putExtra("className", className));
    }
  }

  private String formatToday() {
    String date = "";
    try {
      // The month gets +1, so calendarDay.month is zero-based. Month 8 and day 5 become "09" and
      // "05", while values of 10 or more get no leading zero. If calendarDay is null, the
      // exception is caught and an empty string is returned.
      date = String.format("%s-%s%s-%s%s", calendarDay.year, calendarDay.month + 1 >= 10 ? "" : "0", calendarDay.month + 1, calendarDay.day >= 10 ? "" : "0", calendarDay.day);
    } catch (Exception e) {
    }
    return date;
  }

  @OnClick({R.id.ib_back, R.id.tb_launch_attendance})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ib_back:
        onBackPressed();
        break;
      case R.id.tb_launch_attendance:
        // publishResult hides this dialog once the presenter answers.
        showDefaultDialog();
        mPresenter.publish(classId);
        break;
    }
  }
}
