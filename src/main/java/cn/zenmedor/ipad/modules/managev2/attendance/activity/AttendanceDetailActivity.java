/*
 * Shows one attendance roll call: a header with date, initiator, total, attendance rate and
 * per-state counts, plus a paged list of members whose state can be changed. initView reads the
 * intent extras and wires the refresh and load-more callbacks, then initData creates the presenter
 * and starts an automatic refresh. The presenter reports back through showAttendance,
 * showAttendanceMembers, errorData and modifyStateResult. Tapping a member's status opens a menu
 * whose choice is sent to the presenter. The result reloads the header and patches that member's
 * row in place.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.attendance.adapter.AttendanceDetailAdapter;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceMember;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceRecord;
import cn.zenmedor.ipad.modules.managev2.attendance.presenter.AttendanceDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendanceDetailView;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Serves as the presenter's view and as the listener for pull-to-refresh, row child clicks and
 * list load-more, so all of these route into this one object.
 */
public class AttendanceDetailActivity extends BaseCompatActivity<AttendanceDetailPresenter> implements AttendanceDetailView, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_course_property)
    TextView tvCourseProperty;
    @Bind(R.id.tv_total_number)
    TextView tvTotalNumber;
    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.tv_launch_user)
    TextView tvLaunchUser;
    @Bind(R.id.tv_normal_number)
    TextView tvNormalNumber;
    @Bind(R.id.tv_late_number)
    TextView tvLateNumber;
    @Bind(R.id.tv_leave_number)
    TextView tvLeaveNumber;
    @Bind(R.id.tv_absent_number)
    TextView tvAbsentNumber;
    @Bind(R.id.tv_leave_early_number)
    TextView tvLeaveEarlyNumber;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Taken from the "attendanceId" extra, and 0 when the extra is absent. Every presenter call
     * uses it.
     */
    private int attendanceId;
    /**
     * Stays null until the first showAttendance. While it is null, status edits are not blocked by
     * the end-time check.
     */
    private AttendanceRecord attendanceRecord;
    private AttendanceDetailAdapter attendanceDetailAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_detail2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        attendanceId = getIntent().getIntExtra("attendanceId", 0);
        String className = getIntent().getStringExtra("className");
        tvTitle.setText(className);
        // Shows each counter as zero until the first record arrives, so the labels render before
        // the network answers.
        tvNormalNumber.setText(Html.fromHtml(formatNumberStr("正常", 0)));
        tvLateNumber.setText(Html.fromHtml(formatNumberStr("迟到", 0)));
        tvLeaveNumber.setText(Html.fromHtml(formatNumberStr("请假", 0)));
        tvAbsentNumber.setText(Html.fromHtml(formatNumberStr("旷课", 0)));
        tvLeaveEarlyNumber.setText(Html.fromHtml(formatNumberStr("早退", 0)));

        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; the first refresh fills it through setNewData.
        recyclerView.setAdapter(attendanceDetailAdapter = new AttendanceDetailAdapter(null));
        attendanceDetailAdapter.setOnItemChildClickListener(this);
        // Ties load-more to this RecyclerView so that scrolling to the end calls
        // onLoadMoreRequested.
        attendanceDetailAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        mPresenter = new AttendanceDetailPresenter(this);
        // autoRefresh plays the refresh animation and calls onRefresh, which performs the first
        // load. The presenter must be created before this line.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh passes false for load-more. The matching callbacks stop the refresh spinner and
        // replace the list.
        mPresenter.getAttendanceDetail(attendanceId, false, true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more passes true, so results are appended and failures are shown in the list footer
        // instead of the refresh header.
        mPresenter.getAttendanceDetail(attendanceId, true, true);
    }

    @Override
    public void errorData(String err, boolean isLoadMore) {
        super.errorData(err, isLoadMore);
        // Stops whichever indicator belongs to the failed request. The null checks let this run
        // even if the views or adapter are not set.
        if (!isLoadMore) {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        } else {
            if (attendanceDetailAdapter != null) attendanceDetailAdapter.loadMoreFail();
        }
    }

    @Override
    public void showAttendance(AttendanceRecord attendanceRecord) {
        refreshLayout.finishRefresh();
        this.attendanceRecord = attendanceRecord;
        // A null record still stops the spinner and is stored, but it leaves the previous header
        // text unchanged.
        if (attendanceRecord != null) {
            tvCourseProperty.setText(Formatter.formatDate_yyyy_mm_dd2(attendanceRecord.createTime));
            // Writes the literal text "null" when the record has no member.
            tvLaunchUser.setText(String.format("%s 于 %s 发起点名", null ==
                    attendanceRecord.member ? "null" : attendanceRecord.member.trueName, Formatter.formatDate_HH_mm(attendanceRecord.createTime)));
            tvTotalNumber.setText(String.format("总人数\n%s", attendanceRecord.totalNum));
            // The rate is truncated, not rounded: a proportion of 0.876 becomes 87.6, then 87,
            // shown as "出勤率" over "87%".
            tvRate.setText(String.format("出勤率\n%s%s", (int) (attendanceRecord.proportion * 100), "%"));

            tvNormalNumber.setText(Html.fromHtml(formatNumberStr("正常", attendanceRecord.normalNum)));
            tvLateNumber.setText(Html.fromHtml(formatNumberStr("迟到", attendanceRecord.lateNum)));
            tvLeaveNumber.setText(Html.fromHtml(formatNumberStr("请假", attendanceRecord.leaveNum)));
            tvAbsentNumber.setText(Html.fromHtml(formatNumberStr("旷课", attendanceRecord.absentNum)));
            tvLeaveEarlyNumber.setText(Html.fromHtml(formatNumberStr("早退", attendanceRecord.earlyNum)));
        }
    }

    @Override
    public void showAttendanceMembers(List<AttendanceMember> attendanceMemberList, boolean isLoadMore) {
        // A load-more with an empty or null page only ends the loading footer and adds nothing.
        if (isLoadMore) {
            attendanceDetailAdapter.loadMoreComplete();
            if (null != attendanceMemberList && attendanceMemberList.size() > 0)
                attendanceDetailAdapter.addData(attendanceMemberList);
        } else {
            refreshLayout.finishRefresh();
            attendanceDetailAdapter.setNewData(attendanceMemberList);
        }
        // A page holding fewer than 20 members is treated as the last one. For example, 7 rows
        // disable further loading, while exactly 20 keep it enabled.
        if (attendanceMemberList == null || attendanceMemberList.size() < 20)
            attendanceDetailAdapter.loadMoreEnd();
    }

    @Override
    public void modifyStateResult(boolean success, int memberId, int state) {
        // Runs before the success check, so the progress dialog opened for the change closes on
        // failure as well.
        hideDefaultDialog();
        if (success) {
            // Reloads the header so the per-state counters match the new state. The third argument
            // is false here, unlike refresh and load-more.
            mPresenter.getAttendanceDetail(attendanceId, false, false);
            try {
                // Updates every loaded row with this memberId in place and redraws each one, so
                // the change shows without waiting for the reload.
                for (int i = 0; i < attendanceDetailAdapter.getData().size(); i++) {
                    AttendanceMember attendanceMember = attendanceDetailAdapter.getData().get(i);
                    if (attendanceMember.memberId == memberId) {
                        attendanceMember.state = state;
                        attendanceDetailAdapter.notifyItemChanged(i);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void endAttendanceSuccess(String message) {

    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttendanceMember item = attendanceDetailAdapter.getItem(position);

        // Once the attendance has ended, member states can no longer be changed
        if (attendanceRecord != null && System.currentTimeMillis() > attendanceRecord.endTime) {
            // Returning early means no menu opens for a finished roll call.
            return false;
        }
        switch (view.getId()) {
            case R.id.tv_status:
                PopupMenu popup = new PopupMenu(this, view);
                Menu menu = popup.getMenu();
                menu.add("正常");
                menu.add("迟到");
                menu.add("请假");
                menu.add("旷课");
                menu.add("早退");
                // The menu titles double as the keys of the switch below, so a label changed in
                // one place must be changed in the other.
                popup.setOnMenuItemClickListener(item1 -> {
                    // Map the chosen menu title to the server-side state code
                    int targetState = -1;
                    String title = item1.getTitle().toString();
                    switch (title) {
                        case "正常":
                            // The codes do not follow menu order: "早退" maps to 5 and "旷课" maps to
                            // 6.
                            targetState = 2;
                            break;
                        case "迟到":
                            targetState = 3;
                            break;
                        case "请假":
                            targetState = 4;
                            break;
                        case "旷课":
                            targetState = 6;
                            break;
                        case "早退":
                            targetState = 5;
                            break;
                    }
                    // Sends nothing for an unmatched title (still -1) or for the member's current
                    // state. For example, picking "迟到" for a member already at 3 does nothing.
                    if (targetState > 0 && targetState != item.state) {
                        // State 4 asks for confirmation first, because the dialog warns that the
                        // change cannot be undone. Cancelling just dismisses the dialog.
                        if (targetState == 4) {
                            new AlertDialog.Builder(this)
                                    .setTitle("提示")
                                    .setMessage("修改学生状态为'请假'之后,将不可再次更改,确定进行此操作吗?")
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        showDefaultDialog();
                                        mPresenter.modifyMemberState(item.memberId, attendanceId, 4, item.remark);
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            showDefaultDialog();
                            // The member's existing remark is sent back unchanged along with the
                            // new state.
                            mPresenter.modifyMemberState(item.memberId, attendanceId, targetState, item.remark);
                        }
                    }
                    // Consumes the menu click whether or not a request was sent.
                    return true;
                });
                popup.show();
                break;
        }
        // Every path returns false, including after the popup is shown.
        return false;
    }

    private String formatNumberStr(String title, int number) {
        // The number comes first and the title second, with the title shrunk by four nested small
        // tags. For example, ("迟到", 3) gives "3<br>…迟到…", which Html.fromHtml renders as 3 above a
        // small "迟到".
        return String.format("%s<br><font><small><small><small><small>%s</small></small></small></small></font>", number, title);
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        // Only the back button is handled; it reaches this method through the binder's debounced
        // listener.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
