/*
 * List screen with pull-to-refresh and load-more. initView sets core_base_list, looks up its
 * views, shows the share bar only in share mode, reads classId and wires the refresh listener, a
 * vertical layout manager and the subclass adapter. A pull calls getNewDataList, and reaching the
 * end calls getMoreDataList. pageCallback builds a shared response handler that parses the page,
 * fills the adapter, stops the refresh indicator and, after a failed load-more request, winds
 * currentPage back.
 */
package cn.zenmedor.ipad.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;

/**
 * 下拉刷新 + 加载更多的列表界面。布局是标题栏、下拉控件和列表；子类在 setRecyclerViewAdapter
 * 里设置列表，在 getNewDataList / getMoreDataList 里请求第一页和下一页。
 */
public abstract class BaseListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled by the findViewById calls in initView.
     */
    protected Toolbar toolbar;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    /**
     * 分享模式（SHARE_MESSAGE）下底部的发送按钮和已选数量
     */
    protected FrameLayout flShare;
    protected TextView tvCount;
    /**
     * 分享栏的文字（默认"发送"）
     */
    protected TextView tvShare;

    /**
     * 打开时指定的班级
     */
    protected int classId;

    /**
     * 当前页码
     */
    protected int currentPage = 1;

    @Override
    protected void initView() {
        super.initView();
        // The layout is always core_base_list, set after the parent's initView has run.
        setContentView(R.layout.core_base_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        flShare = (FrameLayout) findViewById(R.id.fl_share);
        tvCount = (TextView) findViewById(R.id.tv_count);
        tvShare = (TextView) findViewById(R.id.tv_share);
        // SHARE_MESSAGE comes from BasicActivity and must already be set before this line runs.
        // Outside share mode the bar is GONE and takes no space.
        flShare.setVisibility(SHARE_MESSAGE ? View.VISIBLE : View.GONE);
        // Defaults to 0 when the intent carries no classId.
        classId = getIntent().getIntExtra("classId", 0);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called last, after the layout manager is set, so the subclass attaches its adapter to a
        // list that is ready.
        setRecyclerViewAdapter(recyclerView);
    }

    protected abstract void setRecyclerViewAdapter(RecyclerView recyclerView);

    /**
     * 第一页
     */
    protected abstract void getNewDataList(boolean isRefresh);

    /**
     * 下一页
     */
    protected abstract void getMoreDataList(boolean isLoadMore);

    @Override
    public void onRefresh() {
        // The spinner is shown explicitly before the first page is requested. The page callback
        // turns it off again on both success and error.
        setRefreshing(refreshLayout, true);
        getNewDataList(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Passes true so that a later pageCallback appends the rows instead of replacing the list.
        getMoreDataList(true);
    }

    /**
     * 一页数据的回调：root 解析成 itemClass 的列表。第一页替换列表（空页清空），下一页接在后面，
     * 空页结束加载更多；出错时加载更多失败。两种结果都收起下拉刷新
     */
    protected <T> StringHeaderCallback pageCallback(final BaseQuickAdapter<T, ?> adapter, final Class<T> itemClass, final boolean isLoadMore) {
        return new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh spinner stops first, whatever the content of the page turns out to
                // be.
                setRefreshing(refreshLayout, false);
                List<T> list = null;
                try {
                    // Expects a JSON object whose "root" field holds the array. Any parse failure
                    // leaves list null, and it is then handled like an empty page.
                    list = JSON.parseArray(JSON.parseObject(response.body()).getString("root"), itemClass);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Example: a refresh that returns 0 rows clears the list and ends load-more. A
                // load-more that returns 0 rows keeps the existing rows and ends load-more. A
                // load-more with 10 rows completes and appends them.
                if (list == null || list.isEmpty()) {
                    if (!isLoadMore) {
                        adapter.setNewData(null);
                    }
                    adapter.loadMoreEnd();
                } else if (isLoadMore) {
                    // loadMoreComplete is called before addData, so the adapter leaves its loading
                    // state before the new rows are added.
                    adapter.loadMoreComplete();
                    adapter.addData(list);
                } else {
                    adapter.setNewData(list);
                }
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    // Steps the page number back by one, so the next load-more asks for the same
                    // page again if the subclass advanced currentPage before the request.
                    currentPage--;
                }
                adapter.loadMoreFail();
                // Called last, after the list state has been updated, so StringHeaderCallback's
                // own error handling runs once the adapter already shows the failure.
                super.onError(response);
            }
        };
    }
}
