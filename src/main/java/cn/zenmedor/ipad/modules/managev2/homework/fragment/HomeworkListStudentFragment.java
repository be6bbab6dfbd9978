/*
 * Shows a student's homework as a paged, pull-to-refresh list chosen by a delivery value read from
 * the arguments. initData registers with EventBus, creates the presenter and starts a refresh.
 * Refresh and load-more both call getHomeworkListStudent with delivery and an isLoadMore flag, and
 * results come back through showHomeworkList or errorData. A CommitWorkEvent whose isCommit is set
 * reloads the first page. onDestroy ends the EventBus subscription.
 */
package cn.zenmedor.ipad.modules.managev2.homework.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.MemberInfo;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkCompletionStatusActivity;
import cn.zenmedor.ipad.modules.managev2.homework.adapter.HomeworkSummaryAdapter;
import cn.zenmedor.ipad.modules.managev2.homework.entity.Homework;
import cn.zenmedor.ipad.modules.managev2.homework.presenter.HomeworkListPresenter;
import cn.zenmedor.ipad.modules.managev2.homework.viewfeatures.HomeworkListView;
import cn.zenmedor.ipad.pojo.event.CommitWorkEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课后作业的学生端
 */
public class HomeworkListStudentFragment extends BaseFragmentLazy<HomeworkListPresenter> implements HomeworkListView,OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * delivery is sent with every request and defaults to 0 when the bundle is missing. A value of
     * 2 is passed on as studentSubmitted=true when a homework is opened.
     */
    private int delivery;
    private HomeworkSummaryAdapter homeworkSummaryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_v2_homework_list_student;
    }

    @Override
    public void setArguments(@Nullable Bundle args) {
        super.setArguments(args);

        if (getArguments() != null) {
            delivery = getArguments().getInt("delivery");
        }
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(homeworkSummaryAdapter = new HomeworkSummaryAdapter(null, false));
        // Unlike the teacher list, the class id here comes from the logged-in member rather than
        // from the arguments, and the screen is told it is being opened by a student.
        homeworkSummaryAdapter.setOnItemClickListener((adapter, view, position) ->
                startActivity(new Intent(getContext(), HomeworkCompletionStatusActivity.class)
                        .putExtra("classId", MemberInfo.getInstance().getClassId())
                        .putExtra("homeworkId", homeworkSummaryAdapter.getItem(position).id)
                        .putExtra("isStudent",true)
                        .putExtra("studentSubmitted",delivery==2)));
        homeworkSummaryAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The presenter must exist before autoRefresh, because the refresh callback, and any
        // CommitWorkEvent, call mPresenter.
        mPresenter = new HomeworkListPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Subscribe
    public void onEventMainThread(CommitWorkEvent commitWorkEvent) {
        // Only an event that reports a completed submission reloads the list. Passing false
        // replaces the rows rather than appending to them.
        if (commitWorkEvent.isCommit) {
            mPresenter.getHomeworkListStudent(delivery,false);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getHomeworkListStudent(delivery,false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getHomeworkListStudent(delivery,true);
    }

    @Override
    public void errorData(String error, boolean isLoadMore) {
        super.errorData(error, isLoadMore);

        // A failed refresh closes the spinner, while a failed page load marks the adapter's footer
        // as failed.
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
            homeworkSummaryAdapter.setNewData(homeworkList);
        } else {
            // loadMoreComplete runs before the empty check, so the footer is released even when no
            // rows come back.
            homeworkSummaryAdapter.loadMoreComplete();
            if (homeworkList != null && homeworkList.size() > 0) {
                homeworkSummaryAdapter.addData(homeworkList);
            }
        }

        // The same 20-row rule applies: for example, a page of 20 keeps load-more on, while 7 rows
        // or null end paging.
        if (homeworkList == null || homeworkList.size() < 20) {
            homeworkSummaryAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData, so the bus stops holding this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
