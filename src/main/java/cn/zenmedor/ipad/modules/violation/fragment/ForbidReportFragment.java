/*
 * Lists members with a forbid state, paged with pull-to-refresh and load-more. Tapping a row's
 * child view flips that member's state and sends it to ForbidReportPresenter. The fragment is
 * itself the refresh, load-more and child-click listener. initData creates the presenter and
 * requests the first page. showForbidList fills or extends the list, and showDisableResult shows
 * the presenter's message.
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
import cn.zenmedor.ipad.modules.violation.adapter.ReportForbidAdapter;
import cn.zenmedor.ipad.modules.violation.entity.ReportForbidEntity;
import cn.zenmedor.ipad.modules.violation.presenter.ForbidReportPresenter;
import cn.zenmedor.ipad.modules.violation.viewfeatures.ForbidReportView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class ForbidReportFragment extends BaseFragmentLazy<ForbidReportPresenter> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ForbidReportView,
        BaseQuickAdapter.OnItemChildClickListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Empty-state view used when the first page is null or empty.
     */
    View noDataView;
    ReportForbidAdapter mReportForbidAdapter;

    @Override
    protected void initView() {
        swipeRefresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mReportForbidAdapter = new ReportForbidAdapter(getContext(), null);
        mReportForbidAdapter.bindToRecyclerView(recyclerView);
        mReportForbidAdapter.setOnLoadMoreListener(this, recyclerView);
        // The fragment handles child clicks itself through onItemChildClick.
        mReportForbidAdapter.setOnItemChildClickListener(this);

    }

    @Override
    protected void initData() {
        // Uses the list's parent only for layout params; the view is attached later by
        // setEmptyView.
        noDataView = getLayoutInflater().inflate(R.layout.layout_personal_empty, (ViewGroup) recyclerView.getParent(), false);
        mPresenter = new ForbidReportPresenter(this);
        // Shows the spinner before the first request; showForbidList turns it off.
        setRefreshing(swipeRefresh, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPresenter.getForbidReportList(false);

    }

    @Override
    public void onLoadMoreRequested() {
        //加载更多
        mPresenter.getForbidReportList(true);
    }

    @Override
    public void showForbidList(List<ReportForbidEntity> data, boolean isLoadMore) {
        setRefreshing(swipeRefresh, false);
        // For a first page, data replaces the rows; null or empty data only sets noDataView. For a
        // load-more page, the footer is reset, and an empty page ends paging through loadMoreEnd.
        if(!isLoadMore){
            if (data != null && data.size() > 0)
                mReportForbidAdapter.setNewData(data);
            else
                mReportForbidAdapter.setEmptyView(noDataView);
        }else{
            mReportForbidAdapter.loadMoreComplete();
            if(data != null && data.size() > 0){
                mReportForbidAdapter.addData(data);
            }else{
                mReportForbidAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showDisableResult(String message) {
        // Only a toast; the row already changed when it was clicked.
        showToast(message);

    }

    /**
     * Posts setRefreshing so it runs after the current UI work; a null layout is skipped, and
     * errors are printed.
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

    @Override
    public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        ReportForbidEntity item = mReportForbidAdapter.getItem(position);
        // Toggles the flag: 0 becomes 1, and any other value, such as 1 or 2, becomes 0.
        if(item.state == 0){
            item.state = 1;
        }else{
            item.state = 0;
        }
        // Sends the member id with the new state just set on the item.
        mPresenter.setEnableDynamic(item.id, item.state);
        // Redraws the row at once with the new state, without waiting for the presenter's result.
        mReportForbidAdapter.notifyItemChanged(position);
        return false;
    }
}
