/*
 * Paged list of teacher comments for one class, filtered by "mine" versus "all" and by an optional
 * start and end date. Any change of filter clears the adapter and calls autoRefresh, whose
 * callback requests the first page from the presenter. The adapter's load-more callback requests
 * the following pages. Results come back through showCommentList or errorData, and the isLoadMore
 * flag decides whether the refresh spinner or the load-more footer is finished. Tapping an item
 * opens that comment's member screen, and the add button opens the create screen.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.TeachCommentAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.TechCommentPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.TechCommentView;
import cn.zenmedor.ipad.util.Formatter;
import cn.zenmedor.ipad.widget.DatePickerDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TeachCommentActivity extends BaseCompatActivity<TechCommentPresenter> implements TechCommentView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.rb_my)
    RadioButton rbMy;
    @Bind(R.id.rb_all)
    RadioButton rbAll;
    @Bind(R.id.radio_group)
    RadioGroup radioGroup;
    @Bind(R.id.tv_start_date)
    TextView tvStartDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private TeachCommentAdapter teachCommentAdapter;
    /**
     * True while the "mine" radio button is selected; the default matches loading the caller's own
     * comments first.
     */
    private boolean myCreate = true;
    private int classId;
    /**
     * Both dates stay 0 until the user picks one, and that 0 is passed to the presenter unchanged.
     */
    private long startDate;
    private long endDate;
    private DatePickerDialog datePickerDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_comment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        classId = getIntent().getIntExtra("classId", 0);
        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and is kept in a field, because the refresh and
        // load-more callbacks all update this same instance.
        recyclerView.setAdapter(teachCommentAdapter = new TeachCommentAdapter(null));

        teachCommentAdapter.setOnItemClickListener(this);
        teachCommentAdapter.setOnLoadMoreListener(this, recyclerView);
        // Switching filter clears the list first, so the old filter's rows are not shown while the
        // new first page loads; autoRefresh then reaches onRefresh with the updated myCreate.
        radioGroup.setOnCheckedChangeListener((radioGroup1, checkedId) -> {
            if (checkedId == R.id.rb_my) {
                myCreate = true;
            } else if (checkedId == R.id.rb_all) {
                myCreate = false;
            }
            // An id that is neither button still clears the list and reloads with the unchanged
            // flag.
            teachCommentAdapter.setNewData(null);
            refreshLayout.autoRefresh();
        });
    }

    @Override
    protected void initData() {
        mPresenter = new TechCommentPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The final false asks for the first page, which showCommentList will use to replace the
        // list.
        mPresenter.getClassCommentList(myCreate, classId, startDate, endDate, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The final true asks for the next page, which showCommentList will append.
        mPresenter.getClassCommentList(myCreate, classId, startDate, endDate, true);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);
        // A failed first page only needs the spinner stopped; a failed next page marks the adapter
        // footer as failed so the user can retry loading.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (teachCommentAdapter != null) {
                teachCommentAdapter.loadMoreFail();
            }
        }
    }

    @OnClick({R.id.ib_back, R.id.tv_start_date, R.id.tv_end_date, R.id.tb_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_start_date:
                alertDatePickerDialog(true);
                break;
            case R.id.tv_end_date:
                alertDatePickerDialog(false);
                break;
            case R.id.tb_add:
                startActivity(new Intent(this, TeachCommentCreateActivity.class)
                        .putExtra("classId", classId));
                break;
        }
    }

    @Override
    public void showCommentList(List<TeachComment> comments, boolean isLoadMore) {
        // For a next page, the footer is reset before rows are appended, and an empty or null page
        // adds nothing.
        if (isLoadMore) {
            teachCommentAdapter.loadMoreComplete();
            if (comments != null && comments.size() > 0) {
                teachCommentAdapter.addData(comments);
            }
        } else {
            refreshLayout.finishRefresh();
            // A first page replaces the whole list, so a null result leaves the list empty.
            teachCommentAdapter.setNewData(comments);
        }
        // Fewer than 20 rows is read as the last page: for example, a page of 15 ends paging,
        // while a full page of 20 lets the next load-more request go out.
        if (comments == null || comments.size() < 20) {
            teachCommentAdapter.loadMoreEnd();
        }
    }

    /**
     * One dialog is created on first use and then reused; the listener is replaced on every call
     * so the captured isStart matches the field that was tapped.
     */
    private void alertDatePickerDialog(boolean isStart) {
        if (datePickerDialog == null) {
            datePickerDialog = new DatePickerDialog(this);
        }
        datePickerDialog.setOnDialogViewClickListener(view -> {
            if (isStart) {
                // The chosen date is stored and shown with a "from" suffix on the start field and
                // a "to" suffix on the end field, then the list is cleared and reloaded with the
                // new range.
                startDate = datePickerDialog.getDate();
                tvStartDate.setText(String.format("%s 起  -  ", Formatter.formatDate_yyyy_mm_dd2(startDate)));
            } else {
                endDate = datePickerDialog.getDate();
                tvEndDate.setText(String.format("%s 止", Formatter.formatDate_yyyy_mm_dd2(endDate)));
            }
            datePickerDialog.dismiss();
            teachCommentAdapter.setNewData(null);
            refreshLayout.autoRefresh();
        });
        datePickerDialog.setTitle(isStart ? "开始时间" : "结束时间");
        datePickerDialog.show();
    }

    /**
     * When the activity returns to the foreground, for example after a comment was added, the
     * first page is requested again without autoRefresh; the null check guards against a presenter
     * that was never created.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPresenter != null) {
            mPresenter.getClassCommentList(myCreate, classId, startDate, endDate, false);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is detached and dropped before super.onDestroy so it no longer refers to this
        // activity.
        if (datePickerDialog != null) {
            datePickerDialog.detach();
            datePickerDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the adapter's own click callback, so it indexes the adapter's
        // current data.
        TeachComment teachComment = teachCommentAdapter.getItem(position);
        startActivity(new Intent(this, TeachCommentMemberActivity.class)
                .putExtra("studyCommentId", teachComment.id));
    }
}
