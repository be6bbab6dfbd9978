/*
 * Two-column school news list with pull-to-refresh and paged load-more, both fetched through the
 * presenter's getNewsListData with a flag marking load-more. Results return through showNewsList,
 * which replaces the list on refresh or appends on load-more and ends paging after a page shorter
 * than 20 items. errorData resets whichever indicator was active. Tapping an item opens
 * SchoolNewsContentActivity with that item's id.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.school.adapter.SchoolHomeItemAdapter;
import cn.zenmedor.ipad.modules.school.entity.SchoolNews;
import cn.zenmedor.ipad.modules.school.presenter.SchoolNewsListPresenter;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolNewsListView;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SchoolNewsListActivity extends BaseCompatActivity<SchoolNewsListPresenter> implements SchoolNewsListView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {

    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.layout_title)
    ConstraintLayout layoutTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    SchoolHomeItemAdapter<SchoolNews> schoolHomeItemAdapter;
    GridLayoutManager gridLayoutManager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("校园资讯");
        refreshLayout.setOnRefreshListener(this);

        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Stops the list passing nested scroll events up to its parents.
        recyclerView.setNestedScrollingEnabled(false);
        schoolHomeItemAdapter = new SchoolHomeItemAdapter<>(this, false, null);
        schoolHomeItemAdapter.bindToRecyclerView(recyclerView);
        // The adapter calls onLoadMoreRequested when the list scrolls to its end, as long as
        // loadMoreEnd has not been called.
        schoolHomeItemAdapter.setOnLoadMoreListener(this, recyclerView);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = schoolHomeItemAdapter.getItemViewType(position);
                // Items of view type 3 take half the span count, one of two columns, so they sit
                // two per row; any other type fills the full width.
                if (itemViewType == 3) {
                    return gridLayoutManager.getSpanCount() / 2;
                } else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });

        schoolHomeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolNews schoolNews = schoolHomeItemAdapter.getItem(position);
                startActivity(new Intent(SchoolNewsListActivity.this, SchoolNewsContentActivity.class)
                        .putExtra("id", schoolNews.id));
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new SchoolNewsListPresenter(this);
        // The first load goes through the refresh path, so its result replaces the list and ends
        // the refresh indicator.
        onRefresh(refreshLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_news_list;
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            default:
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // false marks a refresh, so the result arrives in showNewsList's replace branch.
        mPresenter.getNewsListData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getNewsListData(true);
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        // Base handling runs first, then only the indicator that matches the failed request is
        // reset.
        super.errorData(msg, isLoadMore);
        if (isLoadMore) {
            // Puts the load-more footer into its failed state instead of leaving it spinning.
            schoolHomeItemAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showNewsList(List<SchoolNews> newsList, boolean isLoadMore) {
        if (isLoadMore) {
            // Clears the footer's loading state before new items are added.
            schoolHomeItemAdapter.loadMoreComplete();
            if (newsList != null && newsList.size() > 0) {
                schoolHomeItemAdapter.addData(newsList);
            }
            // A page of, say, 15 items is treated as the last one and loadMoreEnd stops further
            // requests.
            if (newsList == null || newsList.size() < 20) {
                schoolHomeItemAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.finishRefresh();
            // Replaces the whole list with the refreshed page.
            schoolHomeItemAdapter.setNewData(newsList);
        }
    }

}
