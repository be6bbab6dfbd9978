/*
 * Lists one student's conduct records in pages and links to the add and detail screens. Every
 * first-page load goes through refreshLayout.autoRefresh, which calls onRefresh, and reaching the
 * end calls onLoadMoreRequested. The presenter replies through showDisciplineRecords or errorData,
 * which close the matching state. A RESULT_OK from the add screen reloads the list and passes
 * RESULT_OK on to ClassDisciplineActivity.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.TitleListActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.DisciplineItemAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Discipline;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.DisciplineRecordPresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.DisciplineRecordView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 一个学生（extra studentId，title 为姓名）的操行记录，分页加载（每页 20 条）；右上角添加记录，
 * 点记录看详情
 */
public class DisciplineRecordActivity extends TitleListActivity<DisciplineRecordPresenter>
        implements DisciplineRecordView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for DisciplineAddActivity. Only its RESULT_OK triggers a reload.
     */
    private static final int REQUEST_ADD = 1;

    private int studentId;
    private DisciplineItemAdapter disciplineItemAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Becomes 0 when the extra is missing.
        studentId = getIntent().getIntExtra("studentId", 0);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // The right-hand text becomes the add action handled in onViewClicked.
        tvRight.setText("添加");
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(disciplineItemAdapter = new DisciplineItemAdapter(null));
        disciplineItemAdapter.setOnLoadMoreListener(this, recyclerView);
        disciplineItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The student's name from the title bar becomes the detail screen's title.
                startActivity(new Intent(DisciplineRecordActivity.this, DisciplineDetailActivity.class)
                        .putExtra("disciplineId", disciplineItemAdapter.getItem(position).id)
                        .putExtra("title", tvTitle.getText().toString()));
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new DisciplineRecordPresenter(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Overrides the base list screen's handler. Ids other than back and the right-hand text are
     * ignored.
     */
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                startActivityForResult(new Intent(this, DisciplineAddActivity.class)
                        .putExtra("studentId", studentId)
                        .putExtra("title", tvTitle.getText().toString()), REQUEST_ADD);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            // The result is set before reloading, so going back also tells ClassDisciplineActivity
            // to refresh the scores.
            setResult(RESULT_OK);
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getDisciplineRecords(studentId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getDisciplineRecords(studentId, true);
    }

    @Override
    public void showDisciplineRecords(List<Discipline> disciplines, boolean isLoadMore) {
        // Works like the class list: load-more pages are appended, refresh pages replace the rows,
        // and a page under 20 ends paging. For example, pages of 20, 20 and 5 arrive, and the 5
        // closes the list.
        if (isLoadMore) {
            disciplineItemAdapter.loadMoreComplete();
            if (disciplines != null && disciplines.size() > 0) {
                disciplineItemAdapter.addData(disciplines);
            }
        } else {
            refreshLayout.finishRefresh();
            disciplineItemAdapter.setNewData(disciplines);
        }
        if (disciplines == null || disciplines.size() < 20) {
            disciplineItemAdapter.loadMoreEnd();
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        // Both loading states are closed on any failure, whatever isLoadMore says.
        super.errorData(message, isLoadMore);
        refreshLayout.finishRefresh();
        disciplineItemAdapter.loadMoreFail();
    }
}
