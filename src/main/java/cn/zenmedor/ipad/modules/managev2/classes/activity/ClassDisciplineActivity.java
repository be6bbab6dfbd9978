/*
 * Lists a class's members with their conduct scores as a paged, searchable list. Every first-page
 * load goes through refreshLayout.autoRefresh, which calls onRefresh with the current search text.
 * That covers startup, pull-down, the search key and a reload after the record screen. Scrolling
 * to the end calls onLoadMoreRequested for the next page, and the presenter answers through
 * showMembers or errorData, which close the matching refresh or load-more state.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zenmedor.ipad.base.TitleListActivity;
import cn.zenmedor.ipad.modules.managev2.classes.adapter.DisciplineMemberAdapter;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.presenter.ClassDisciplinePresenter;
import cn.zenmedor.ipad.modules.managev2.classes.view.ClassDisciplineView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 班级违纪（操行）：班级成员和各自的操行分，可按姓名搜索，分页加载（每页 20 人）。
 * extra title 为班级名，classId 为班级。点学生看他的操行记录
 */
public class ClassDisciplineActivity extends TitleListActivity<ClassDisciplinePresenter>
        implements ClassDisciplineView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Request code for the record screen. Only a RESULT_OK from that screen triggers a reload.
     */
    private static final int REQUEST_RECORD = 1;

    private int classId;
    private DisciplineMemberAdapter disciplineMemberAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing classId becomes 0 and is passed to the presenter as it is.
        classId = getIntent().getIntExtra("classId", 0);
        String title = getIntent().getStringExtra("title");
        // With no title extra the bar reads 班级操行; with title 三班 it reads 三班 操行.
        tvTitle.setText(title == null ? "班级操行" : title + " 操行");
        tvRight.setVisibility(View.GONE);
        etSearch.setVisibility(View.VISIBLE);
        etSearch.setHint("搜索学生");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false so the
                // editor keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideSoftInputFromWindow();
                    // Searching restarts from the first page rather than filtering rows already
                    // loaded, because onRefresh reads the search box.
                    refreshLayout.autoRefresh();
                    return true;
                }
                return false;
            }
        });
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data, and the first page arrives through showMembers.
        recyclerView.setAdapter(disciplineMemberAdapter = new DisciplineMemberAdapter(null));
        disciplineMemberAdapter.setOnLoadMoreListener(this, recyclerView);
        disciplineMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgMember member = disciplineMemberAdapter.getItem(position);
                // The record screen's title is trueName when present, otherwise userName.
                startActivityForResult(new Intent(ClassDisciplineActivity.this, DisciplineRecordActivity.class)
                        .putExtra("studentId", member.id)
                        .putExtra("title", TextUtils.isEmpty(member.trueName) ? member.userName : member.trueName), REQUEST_RECORD);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加过记录后重新取各人的操行分
        if (requestCode == REQUEST_RECORD && resultCode == RESULT_OK) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        mPresenter = new ClassDisciplinePresenter(this);
        // Starts the first load through the refresh view, so its spinner shows while onRefresh
        // does the fetch.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The search text is read and trimmed at each call. Because onRefresh and
        // onLoadMoreRequested both send it, later pages follow the same search.
        mPresenter.getDisciplineMembers(classId, etSearch.getText().toString().trim(), false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getDisciplineMembers(classId, etSearch.getText().toString().trim(), true);
    }

    @Override
    public void showMembers(List<OrgMember> members, boolean isLoadMore) {
        // A load-more page is appended, and an empty or null one adds nothing. A refresh page
        // replaces all rows.
        if (isLoadMore) {
            disciplineMemberAdapter.loadMoreComplete();
            if (members != null && members.size() > 0) {
                disciplineMemberAdapter.addData(members);
            }
        } else {
            refreshLayout.finishRefresh();
            disciplineMemberAdapter.setNewData(members);
        }
        // 不足一页（20 人）即最后一页
        if (members == null || members.size() < 20) {
            // loadMoreEnd stops further load-more requests. For example, a page of 20 leaves
            // paging open, and a following page of 0 ends it.
            disciplineMemberAdapter.loadMoreEnd();
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        // Both the refresh and the load-more state are closed whatever isLoadMore says, so neither
        // spinner stays on after a failure.
        super.errorData(message, isLoadMore);
        refreshLayout.finishRefresh();
        disciplineMemberAdapter.loadMoreFail();
    }
}
