/*
 * Lists resources related to one content item as a three-column book grid, paged through
 * RelationshipPresenter. initData reads contentId, creates the presenter and starts a refresh.
 * onRefresh and onLoadMoreRequested both call getRelationshipData with that contentId and 4,
 * differing only in the loadMore flag. The presenter replies through showRelationshipResources or
 * errorData, which use the same flag to choose between ending the pull-to-refresh and settling the
 * adapter's load-more footer. Tapping a book opens BookPreviewActivity.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.book.adapter.BookResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.relationship.presenter.RelationshipPresenter;
import cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures.RelationshipView;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RelationBookFragment extends BaseFragmentLazy<RelationshipPresenter> implements RelationshipView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    BookResourceAdapter bookResourceAdapter;

    /**
     * Stays 0 when arguments are missing or lack "contentId", and that 0 is still sent to the
     * presenter.
     */
    int contentId;

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        // 3 dp is converted to pixels to pad the grid evenly on all four sides.
        int padding = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(padding, padding, padding, padding);

        // Starts with no data; rows appear only once showRelationshipResources supplies a list.
        recyclerView.setAdapter(bookResourceAdapter = new BookResourceAdapter(null));
        bookResourceAdapter.setOnLoadMoreListener(this, recyclerView);

        bookResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource item = bookResourceAdapter.getItem(position);
            // The clicked resource's id travels as "contentId", together with its title.
            startActivity(new Intent(getContext(), BookPreviewActivity.class).putExtra("contentId", item.id).putExtra("title", item.title));
        });
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        if (argument != null) {
            contentId = argument.getInt("contentId", 0);
        }
        // Must run before autoRefresh, because the refresh it starts calls onRefresh, which uses
        // mPresenter.
        mPresenter = new RelationshipPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_relation_common;
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        super.errorData(errorMessage, loadMore);
        // A failed page marks the footer failed so it can be retried; a failed refresh only stops
        // the spinner and leaves existing rows.
        if (loadMore) {
            if (bookResourceAdapter != null) {
                bookResourceAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getRelationshipData(contentId, 4, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getRelationshipData(contentId, 4, true);
    }

    @Override
    public void showRelationshipResources(List<Resource> list, boolean loadMore) {
        if (loadMore) {
            // Completes the footer even for an empty page, before loadMoreEnd may replace that
            // state.
            bookResourceAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                bookResourceAdapter.addData(list);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            // Replaces every row, so pages loaded before the refresh are dropped.
            bookResourceAdapter.setNewData(list);
        }
        // A null list or fewer than 20 items marks the last page, after refresh and load-more
        // alike: 20 items keep load-more open, 7 end it, so onLoadMoreRequested stops firing.
        if (list == null || list.size() < 20) {
            bookResourceAdapter.loadMoreEnd();
        }
    }
}
