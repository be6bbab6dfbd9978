/*
 * Shows a paged list of reported comments with pull-to-refresh and load-more, and sends each row's
 * moderation buttons to CommentReportPresenter. initView wires the list, the adapter and the
 * row-button handler. initData builds the empty view and the presenter, then requests the first
 * page. The presenter answers through the CommentReportView callbacks: showCommentReportList
 * replaces or appends rows, and showCancel drops an ignored row. mPresenter is only assigned in
 * initData, yet both onRefresh and the click handler call it.
 */
package cn.zenmedor.ipad.modules.violation.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.violation.adapter.ReportCommentAdapter;
import cn.zenmedor.ipad.modules.violation.entity.ReportCommentEntity;
import cn.zenmedor.ipad.modules.violation.presenter.CommentReportPresenter;
import cn.zenmedor.ipad.modules.violation.viewfeatures.CommentReportView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class CommentReportFragment extends BaseFragmentLazy<CommentReportPresenter>implements CommentReportView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Empty-state view, inflated in initData and used by showCommentReportList when the first page
     * is null or empty.
     */
    View noDataView;

    ReportCommentAdapter mReportCommentAdapter;

    /**
     * The row last clicked; each child click overwrites it before its action goes to the
     * presenter.
     */
    ReportCommentEntity reportCommentEntity;

    @Override
    protected void initView() {

        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive later through setNewData or addData.
        mReportCommentAdapter = new ReportCommentAdapter(getContext(), null);
        mReportCommentAdapter.bindToRecyclerView(recyclerView);
        // Reaching the end of the list calls onLoadMoreRequested, which asks the presenter for the
        // next page.
        mReportCommentAdapter.setOnLoadMoreListener(this, recyclerView);
        mReportCommentAdapter.setItemChildClickListener(new ReportCommentAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, final int position) {
                reportCommentEntity = mReportCommentAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_footer_forbid:
                        // Forbid sends the id of the comment's member, not the reporter's id.
                        mPresenter.disableDynamic(reportCommentEntity.member.id);
                        break;
                    case R.id.tv_footer_delete:
                        mPresenter.deleteComment(reportCommentEntity);
                        break;
                    case R.id.tv_ignore:
                        // Ignore passes the comment id, the reporter's id and the row position.
                        mPresenter.cancelCommentReport(reportCommentEntity.id, reportCommentEntity.recordMember.id, position);
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The list's parent supplies layout params, but false keeps the view detached until
        // setEmptyView hands it to the adapter.
        noDataView = getLayoutInflater().inflate(R.layout.layout_personal_empty, (ViewGroup) recyclerView.getParent(), false);
        mPresenter = new CommentReportPresenter(this);
        // The spinner is shown before the first request, so the initial load looks like a
        // pull-to-refresh.
        setRefreshing(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void showCommentReportList(List<ReportCommentEntity> data, boolean isLoadMore) {
        setRefreshing(swipeRefresh, false);
        // For a load-more page, loadMoreComplete resets the footer first; a null or empty page
        // then calls loadMoreEnd, which stops further load-more requests.
        if(isLoadMore){
            mReportCommentAdapter.loadMoreComplete();
            if (data != null && data.size()> 0){
                mReportCommentAdapter.addData(data);
            }else {
                mReportCommentAdapter.loadMoreEnd();
            }
        }else {
            // For a first page, non-empty data replaces every row; null or empty data only sets
            // noDataView as the empty view and leaves the adapter's data unchanged.
            if (data != null && data.size() > 0) {
                mReportCommentAdapter.setNewData(data);
            } else{
                mReportCommentAdapter.setEmptyView(noDataView);
            }
        }
    }

    @Override
    public void showDeleteCommentResult(String message) {

    }

    @Override
    public void showDisableResult(String message) {

    }

    @Override
    public void showCancel(String message, int id) {
        showToast(message);
        // Removes by adapter position, so id is a row index: an id of 2 drops the third row and
        // shifts later rows up.
        mReportCommentAdapter.remove(id);
    }

    @Override
    public void onRefresh() {
        mPresenter.getCommentReportList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        mPresenter.getCommentReportList(true);
    }

    /**
     * Posts the change to the layout's queue, so it runs after the current UI work rather than
     * inside it. A null layout is skipped, and any exception from setRefreshing is discarded.
     */
    protected void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if (refreshLayout == null)
            return;

            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        refreshLayout.setRefreshing(refreshing);
                    } catch (Exception ignored) {
                    }
                }
            });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }
}
