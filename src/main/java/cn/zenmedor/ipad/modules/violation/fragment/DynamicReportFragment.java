/*
 * Lists reported dynamics page by page, with pull-to-refresh and load-more, and routes each row's
 * forbid, delete and ignore buttons to DynamicReportPresenter. initView sets up the adapter and
 * the button handler. initData inflates the empty view, creates the presenter and loads the first
 * page. Results return through the ReportView callbacks: showDynamicList fills or extends the
 * list, and showCancel removes an ignored row. Because mPresenter is assigned only in initData,
 * refreshes and button clicks depend on that call having happened.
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
import cn.zenmedor.ipad.modules.violation.adapter.ReportDynamicItemAdapter;
import cn.zenmedor.ipad.modules.violation.entity.ReportDynamicEntity;
import cn.zenmedor.ipad.modules.violation.presenter.DynamicReportPresenter;
import cn.zenmedor.ipad.modules.violation.viewfeatures.ReportView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class DynamicReportFragment extends BaseFragmentLazy<DynamicReportPresenter> implements ReportView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Shown as the adapter's empty view when the first page comes back null or empty.
     */
    View noDataView;
    ReportDynamicItemAdapter mReportDynamicItemAdapter;

    /**
     * The entity under the last clicked row; each click replaces it before its action is sent.
     */
    ReportDynamicEntity reportDynamicEntity;

    @Override
    protected void initView() {

        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created empty; showDynamicList supplies rows later through setNewData or addData.
        mReportDynamicItemAdapter = new ReportDynamicItemAdapter(getContext(), null);
        mReportDynamicItemAdapter.bindToRecyclerView(recyclerView);
        // Scrolling to the bottom triggers onLoadMoreRequested, which requests the next page.
        mReportDynamicItemAdapter.setOnLoadMoreListener(this, recyclerView);
        mReportDynamicItemAdapter.setItemChildClickListener(new ReportDynamicItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                reportDynamicEntity = mReportDynamicItemAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_footer_forbid:
                        // Forbid uses the id of the dynamic's author member, not of the reporter.
                        mPresenter.disableDynamic(reportDynamicEntity.member.id);
                        break;
                    case R.id.tv_footer_delete:
                        mPresenter.deleteDynamic(reportDynamicEntity);
                        break;
                    case R.id.tv_ignore:
                        // Ignore sends the dynamic id, the reporter's id and the clicked position.
                        mPresenter.cancelDynamicReport(reportDynamicEntity.id, reportDynamicEntity.recordMember.id, position);
                        break;
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Inflated with the list's parent only for layout params; it stays detached until
        // setEmptyView gives it to the adapter.
        noDataView = getLayoutInflater().inflate(R.layout.layout_personal_empty, (ViewGroup) recyclerView.getParent(), false);
        mPresenter = new DynamicReportPresenter(this);
        // The spinner is turned on before the first request, then turned off in showDynamicList.
        setRefreshing(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void showDynamicList(List<ReportDynamicEntity> data, boolean isLoadMore) {
        setRefreshing(swipeRefresh, false);
        // On a load-more page the footer is reset first; an empty or null page then calls
        // loadMoreEnd, so no more pages are requested.
        if(isLoadMore){
            mReportDynamicItemAdapter.loadMoreComplete();
            if (data != null && data.size()> 0){
                mReportDynamicItemAdapter.addData(data);
            }else {
                mReportDynamicItemAdapter.loadMoreEnd();
            }
        }else {
            // On a first page, data replaces all rows; empty or null data only sets noDataView and
            // keeps whatever rows the adapter holds.
            if (data != null && data.size() > 0) {
                mReportDynamicItemAdapter.setNewData(data);
            } else{
                mReportDynamicItemAdapter.setEmptyView(noDataView);
            }
        }

    }

    @Override
    public void showDisableResult(String message) {
        
    }

    @Override
    public void showDeleteDynamicResult(String message) {
        
    }

    @Override
    public void showCancel(String message, int id) {
        showToast(message);
        // remove takes an adapter position, so id is a row index: an id of 0 drops the top row.
        mReportDynamicItemAdapter.remove(id);
    }

    @Override
    public void onRefresh() {
        mPresenter.getDynamicReportList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        mPresenter.getDynamicReportList(true);
    }

    /**
     * Runs setRefreshing through post, so it executes after the current UI work. A null layout is
     * ignored, and a failure is only printed as a stack trace.
     */
    protected void setRefreshing(final SwipeRefreshLayout refreshLayout, final boolean refreshing) {
        if(refreshLayout == null)
            return;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    refreshLayout.setRefreshing(refreshing);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report;
    }
}
