/*
 * Shows the classes a teacher leads in a paged list that supports pull-to-refresh. A refresh asks
 * the presenter for the first page with getClassList(false), and reaching the end of the list asks
 * for the next page with getClassList(true). The presenter answers through showClasses or
 * errorData with the same flag. That flag decides whether the refresh header or the load-more
 * footer is finished. The adapter and the refresh layout are the state these callbacks share.
 */
package cn.zenmedor.ipad.modules.managev2.member.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.member.adapter.ClassOfTeacherAdapter;
import cn.zenmedor.ipad.modules.managev2.member.presenter.ClassesOfTeacherPresenter;
import cn.zenmedor.ipad.modules.managev2.member.viewfetures.ClassesOfTeacherView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 老师所带班级
 */
public class ClassesOfTeacherActivity extends BaseCompatActivity<ClassesOfTeacherPresenter>
        implements ClassesOfTeacherView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private ClassOfTeacherAdapter classOfTeacherAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classes_of_teacher;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with null data, and rows arrive only through showClasses.
        recyclerView.setAdapter(classOfTeacherAdapter = new ClassOfTeacherAdapter(null));
        // Load-more is tied to this RecyclerView, so scrolling to its end calls
        // onLoadMoreRequested.
        classOfTeacherAdapter.setOnLoadMoreListener(this, this.recyclerView);

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        mPresenter = new ClassesOfTeacherPresenter(this);
        // The presenter is assigned first because the refresh started here reaches onRefresh,
        // which calls mPresenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        mPresenter.getClassList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getClassList(true);
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // isLoadMore false is handled as a failed pull-to-refresh and true as a failed load-more.
        // The null checks cover callbacks that arrive after the views are unbound.
        if (!isLoadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        } else {
            if (classOfTeacherAdapter != null) {
                classOfTeacherAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showClasses(List<Classes> classesList, boolean loadMore) {
        if (loadMore) {
            // The footer is reset before rows are appended, and a null or empty page adds nothing.
            classOfTeacherAdapter.loadMoreComplete();
            if (classesList != null && classesList.size() > 0) {
                classOfTeacherAdapter.addData(classesList);
            }
        } else {
            refreshLayout.finishRefresh();
            // A refresh replaces every row, so pages loaded earlier are dropped.
            classOfTeacherAdapter.setNewData(classesList);
        }
        // A page with fewer than 20 rows counts as the last one, so the footer goes to its end
        // state. A page of 20 rows keeps load-more on, while 13 rows or a null list ends it.
        if (classesList == null || classesList.size() < 20) {
            classOfTeacherAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.ib_back})
    public void onClick(View view) {
        // Only ib_back is handled, and any other id does nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

}
