/*
 * Shows a teacher's homework for one class as a paged, pull-to-refresh list filtered by a date
 * range. setArguments reads the class id and a type flag. initView sets up the list, its tap
 * handler and its load-more hook, and initData creates the presenter and starts a refresh. Refresh
 * and load-more send the same presenter request and differ only in the final isLoadMore flag. The
 * presenter answers through showHomeworkList or errorData, which replace or append rows and close
 * the matching loading state. Picking a start or end date stores it, empties the list and
 * refreshes.
 */
package cn.zenmedor.ipad.modules.managev2.homework.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkCompletionStatusActivity;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkSummaryAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.Homework;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkListPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkListView;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.widget.DatePickerDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;
import java.util.Objects;

public class HomeworkListFragment extends BaseFragmentLazy<HomeworkListPresenter> implements HomeworkListView,OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;

    /**
     * When type is 1, requests send an empty filter string; any other value, including the default
     * 0, sends "all".
     */
    private int type;
    /**
     * startDate and endDate stay 0 until the user picks a date, and each request passes both
     * through Formatter.formatDate_yyyy_mm_dd.
     */
    private long startDate;
    private long endDate;
    private int classId;
    private HomeworkSummaryAdapter homeworkSummaryAdapter;
    private DatePickerDialog datePickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_v2_homework_list;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        if (getArguments() != null) {
            type = getArguments().getInt("type");
            classId = getArguments().getInt("classId");
        }
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and is filled by the first showHomeworkList call.
        recyclerView.setAdapter(homeworkSummaryAdapter = new HomeworkSummaryAdapter(null, true));
        // A tap opens the completion-status screen for the tapped row's homework id together with
        // this fragment's classId.
        homeworkSummaryAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(getContext(), HomeworkCompletionStatusActivity.class)
                        .putExtra("classId", classId)
                        .putExtra("homeworkId", homeworkSummaryAdapter.getItem(position).id)));
        homeworkSummaryAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        mPresenter = new HomeworkListPresenter(this);
        // mPresenter is assigned first because autoRefresh leads into onRefresh, which calls the
        // presenter through the listener set in initView.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Passing false marks this as a fresh first-page load, so the answer replaces the list.
        mPresenter.getHomeworkListTeacher(MemberInfo.getInstance().getId(), classId, type==1? "" : "all", Formatter.formatDate_yyyy_mm_dd(startDate), Formatter.formatDate_yyyy_mm_dd(endDate), false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the same class, filter and date range as onRefresh; only the true flag differs, so
        // the result is appended.
        mPresenter.getHomeworkListTeacher(MemberInfo.getInstance().getId(), classId, type==1? "" : "all", Formatter.formatDate_yyyy_mm_dd(startDate), Formatter.formatDate_yyyy_mm_dd(endDate), true);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);

        // A failed refresh only needs its spinner closed, while a failed page load puts the
        // adapter's footer into its failed state.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (homeworkSummaryAdapter != null) {
                homeworkSummaryAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showHomeworkList(List<Homework> homeworkList, boolean isLoadMore) {
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            // Replaces all rows, which also discards pages appended earlier.
            homeworkSummaryAdapter.setNewData(homeworkList);
        } else {
            // The load-more state is closed before rows are added, even when the page comes back
            // empty.
            homeworkSummaryAdapter.loadMoreComplete();
            if (homeworkList != null && homeworkList.size() > 0) {
                homeworkSummaryAdapter.addData(homeworkList);
            }
        }

        // A page with fewer than 20 rows, or none at all, counts as the last page. For example, 20
        // rows keep load-more active, while 19 or 0 rows call loadMoreEnd. This check also runs
        // after a refresh.
        if (homeworkList == null || homeworkList.size() < 20) {
            homeworkSummaryAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                alertDatePickerDialog(true);
                break;
            case R.id.tv_end_date:
                alertDatePickerDialog(false);
                break;
        }
    }

    private void alertDatePickerDialog(boolean isStartDate) {
        // The dialog is created once and reused. Its listener is replaced on every open, so the
        // lambda sees the current isStartDate.
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getContext()));
        }
        datePickerDialog.setOnDialogViewClickListener(view -> {
            if (isStartDate) {
                startDate = datePickerDialog.getDate();
                tvStartDate.setText(String.format("%s 起  -  ", Formatter.formatDate_yyyy_mm_dd2(startDate)));
            } else {
                endDate = datePickerDialog.getDate();
                tvEndDate.setText(String.format("%s 止", Formatter.formatDate_yyyy_mm_dd2(endDate)));
            }
            datePickerDialog.dismiss();
            // The old rows are cleared before refreshing so results for the previous range are not
            // shown while the new request runs.
            homeworkSummaryAdapter.setNewData(null);
            refreshLayout.autoRefresh();
        });
        // The dialog title is "开始时间" (start time) for the start date and "结束时间" (end time) for the
        // end date.
        datePickerDialog.setTitle(isStartDate ? "开始时间":"结束时间");
        datePickerDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // detach is called and the field nulled so that the next view creates a fresh dialog
        // instead of reusing one tied to the old view.
        if (datePickerDialog != null) {
            datePickerDialog.detach();
            datePickerDialog = null;
        }
    }
}
