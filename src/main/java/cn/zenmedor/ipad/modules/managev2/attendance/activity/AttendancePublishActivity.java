/*
 * Runs one in-progress attendance session: header totals, per-state counters and a paged list of
 * members whose state can be changed with a remark. initView reads the session id and class name
 * from the intent, sets zeroed counters and wires refresh and paging. initData creates the
 * presenter and starts a refresh, which asks it for the first page. The presenter answers through
 * the AttendanceDetailView callbacks below. A state change reloads the header and patches the
 * matching rows in place. Both the back key and the confirm button lead to dialogs that end the
 * session, and ending finishes the screen.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.attendance.adapter.AttendanceOperationAdapter;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceMember;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceRecord;
import cn.zenmedor.ipad.modules.managev2.attendance.presenter.AttendanceDetailPresenter;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendanceDetailView;
import cn.zenmedor.ipad.modules.rtc.widget.dialog.InputTextDialog;
import cn.zenmedor.ipad.util.Formatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class AttendancePublishActivity extends BaseCompatActivity<AttendanceDetailPresenter> implements AttendanceDetailView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {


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
     * Comes from the intent extra and falls back to 0 when the extra is absent. Every presenter
     * request in this screen is sent with it.
     */
    private int attendanceId;
    private AttendanceOperationAdapter attendanceOperationAdapter;
    /**
     * At most one remark dialog is kept. It is replaced in showInputTextDialog and dismissed on
     * success or error.
     */
    private InputTextDialog inputTextDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attendance_publish;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        attendanceId = getIntent().getIntExtra("attendanceId", 0);
        String className = getIntent().getStringExtra("className");
        tvTitle.setText(className);

        // Counters start at zero so the layout shows placeholders until the first record arrives.
        tvNormalNumber.setText(Html.fromHtml(formatNumberStr("正常", 0)));
        tvLateNumber.setText(Html.fromHtml(formatNumberStr("迟到", 0)));
        tvLeaveNumber.setText(Html.fromHtml(formatNumberStr("请假", 0)));
        tvAbsentNumber.setText(Html.fromHtml(formatNumberStr("旷课", 0)));
        tvLeaveEarlyNumber.setText(Html.fromHtml(formatNumberStr("早退", 0)));


        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; showAttendanceMembers fills it on each refresh or page.
        attendanceOperationAdapter = new AttendanceOperationAdapter(null);
        recyclerView.setAdapter(attendanceOperationAdapter);
        attendanceOperationAdapter.setOnItemChildClickListener(this);
        attendanceOperationAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        // The presenter is assigned before autoRefresh because the refresh callback calls
        // mPresenter.
        mPresenter = new AttendanceDetailPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Unlike onRefresh, this passes true as the second argument, matching the isLoadMore
        // branches in showAttendanceMembers and errorData.
        mPresenter.getAttendanceDetail(attendanceId, true, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getAttendanceDetail(attendanceId, false, true);
    }


    @Override
    public void showAttendance(AttendanceRecord attendanceRecord) {
        // The refresh is finished even when the record is null, so the spinner never stays on
        // screen.
        refreshLayout.finishRefresh();
        if (null != attendanceRecord) {
            tvCourseProperty.setText(Formatter.formatDate_yyyy_mm_dd2(attendanceRecord.createTime));
            // When the record has no member, the literal text "null" is shown in place of a name.
            tvLaunchUser.setText(String.format("%s 于 %s 发起点名", null == attendanceRecord.member ? "null" : attendanceRecord.member.trueName, Formatter.formatDate_HH_mm(attendanceRecord.createTime)));
            tvTotalNumber.setText(String.format("总人数\n%s", attendanceRecord.totalNum));
            // proportion is a fraction that is truncated, not rounded: 0.876 gives (int) 87.6 = 87
            // and the text "出勤率\n87%". The percent sign is passed as an argument so the format
            // string needs no escape.
            tvRate.setText(String.format("出勤率\n%s%s", (int) (attendanceRecord.proportion * 100), "%"));

            tvNormalNumber.setText(Html.fromHtml(formatNumberStr("正常", attendanceRecord.normalNum)));
            tvLateNumber.setText(Html.fromHtml(formatNumberStr("迟到", attendanceRecord.lateNum)));
            tvLeaveNumber.setText(Html.fromHtml(formatNumberStr("请假", attendanceRecord.leaveNum)));
            tvAbsentNumber.setText(Html.fromHtml(formatNumberStr("旷课", attendanceRecord.absentNum)));
            tvLeaveEarlyNumber.setText(Html.fromHtml(formatNumberStr("早退", attendanceRecord.earlyNum)));
        }

    }


    @Override
    public void showAttendanceMembers(List<AttendanceMember> attendanceMembers, boolean isLoadMore) {
        // A paged result completes the load and appends only a non-empty list. A refresh replaces
        // the whole list, and a null list clears it.
        if (isLoadMore) {
            attendanceOperationAdapter.loadMoreComplete();
            if (null != attendanceMembers && attendanceMembers.size() > 0) {
                attendanceOperationAdapter.addData(attendanceMembers);
            }
        } else {
            refreshLayout.finishRefresh();
            attendanceOperationAdapter.setNewData(attendanceMembers);
        }
        // fewer than a full page of 20 means there is nothing more to load
        if (null == attendanceMembers || attendanceMembers.size() < 20) {
            attendanceOperationAdapter.loadMoreEnd();
        }
    }

    @Override
    public void modifyStateResult(boolean success, int memberId, int state) {
        // Closes the progress dialog opened before modifyMemberState, whether or not the change
        // succeeded.
        hideDefaultDialog();
        if (success) {
            // Reloads the record so the header counts reflect the change. The list is patched
            // below instead of being reloaded, which keeps the scroll position and pages already
            // loaded.
            mPresenter.getAttendanceDetail(attendanceId, false, false);
            try {
                // Every row with a matching memberId gets the new state and is redrawn. Any
                // exception during the scan is swallowed.
                for (int i = 0; i < attendanceOperationAdapter.getData().size(); i++) {
                    AttendanceMember attendanceMember = attendanceOperationAdapter.getData().get(i);
                    if (attendanceMember.memberId == memberId) {
                        attendanceMember.state = state;
                        attendanceOperationAdapter.notifyItemChanged(i);
                    }
                }
            } catch (Exception ignored) {

            }
        }

    }

    @Override
    public void endAttendanceSuccess(String msg) {
        // The remark dialog is closed before the activity finishes.
        if (null != inputTextDialog) inputTextDialog.dismiss();
        message(msg);
        hideDefaultDialog();
        finish();
    }

    @Override
    public void errorData(String errorMessage, boolean isLoadMore) {
        super.errorData(errorMessage, isLoadMore);
        // Stops only the indicator that the failed request started: the refresh spinner for a
        // first page, or the load-more footer's failure state for a later page.
        if (!isLoadMore) {
            if (null != refreshLayout) refreshLayout.finishRefresh();
        } else {
            if (null != attendanceOperationAdapter) attendanceOperationAdapter.loadMoreFail();
        }
        if (null != inputTextDialog) inputTextDialog.dismiss();
    }


    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        AttendanceMember attendanceMember = attendanceOperationAdapter.getItem(position);
        // The id of the clicked child view decides which state is sent once a remark has been
        // entered.
        showInputTextDialog(view.getId(), attendanceMember);
        return true;
    }


    private void showInputTextDialog(int viewId, AttendanceMember attendanceMember) {
        // Any earlier remark dialog is dismissed, so only one is open at a time.
        if (null != inputTextDialog) inputTextDialog.dismiss();

        inputTextDialog = new InputTextDialog(this);
        inputTextDialog.setTitle("备注");
        inputTextDialog.setHintTitle("请输入备注");
        // An existing remark is prefilled; an empty or null remark leaves the input blank.
        if (!TextUtils.isEmpty(attendanceMember.remark)) inputTextDialog.setInputText(attendanceMember.remark);
        inputTextDialog.setOnInputTextListener(new InputTextDialog.OnInputTextListener() {
            @Override
            public void onInputContent(String content) {
                // The remark is written to the row and shown at once, before any request is made
                // and regardless of its result.
                attendanceMember.remark = content;
                inputTextDialog.dismiss();
                attendanceOperationAdapter.notifyDataSetChanged();
                // state codes: 2 normal, 3 late, 4 leave, 5 leave early, 6 absent
                switch (viewId) {
                    case R.id.tv_status_normal:
                        showDefaultDialog();
                        mPresenter.modifyMemberState(attendanceMember.memberId, attendanceId, 2, attendanceMember.remark);
                        break;
                    case R.id.tv_status_late:
                        showDefaultDialog();
                        mPresenter.modifyMemberState(attendanceMember.memberId, attendanceId, 3, attendanceMember.remark);
                        break;
                    case R.id.tv_status_leave:
                        // Leave is sent only after confirmation, because the message warns that it
                        // cannot be changed afterwards. A member already in state 4 gets no
                        // request and no dialog.
                        if (attendanceMember.state != 4) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(AttendancePublishActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("修改学生状态为'请假'之后,将不可再次更改,确定进行此操作吗?");
                            builder.setPositiveButton("确定", (dialogInterface, i) -> {
                                showDefaultDialog();
                                mPresenter.modifyMemberState(attendanceMember.memberId, attendanceId, 4, attendanceMember.remark);
                            }).setNegativeButton("取消", null).show();
                        }
                        break;
                    case R.id.tv_status_absent:
                        showDefaultDialog();
                        mPresenter.modifyMemberState(attendanceMember.memberId, attendanceId, 6, attendanceMember.remark);
                        break;
                    case R.id.tv_status_leave_early:
                        showDefaultDialog();
                        mPresenter.modifyMemberState(attendanceMember.memberId, attendanceId, 5, attendanceMember.remark);
                        break;
                }
            }
        });
        inputTextDialog.show();
    }

    @OnClick({R.id.ib_back, R.id.tb_sure})
    public void onViewClicked(View view) {
        // Both buttons share this handler and are told apart by view id.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tb_sure:
                // Ending asks for confirmation first. The progress dialog opened on confirm is
                // closed by endAttendanceSuccess or errorData.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("提示");
                builder.setMessage("是否结束该次考勤");
                builder.setPositiveButton("结束", (dialogInterface, i) -> {
                    showDefaultDialog();
                    mPresenter.endAttendance(attendanceId);
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }


    /**
     * super is never called, so the back key alone does not close the screen. It offers to end the
     * session or to cancel it, and each choice shows a progress dialog before calling the
     * presenter.
     */
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("尚未结束该次考勤");
        builder.setPositiveButton("结束考勤", (dialogInterface, i) -> {
            showDefaultDialog();
            mPresenter.endAttendance(attendanceId);
        });
        builder.setNegativeButton("取消考勤", (dialogInterface, i) -> {
            showDefaultDialog();
            mPresenter.cancelAttendance(attendanceId);
        });
        builder.show();
    }


    /**
     * Builds HTML with the number on the first line and the header below, shrunk by four nested
     * small tags. The number is formatted first even though header is the first parameter. For
     * example, ("迟到", 3) gives "3<br>…迟到…".
     */
    private String formatNumberStr(String header, int number) {
        return String.format("%s<br><font><small><small><small><small>%s</small></small></small></small></font>", number,
                header);
    }

}
