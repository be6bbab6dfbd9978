/*
 * Shows book results for one search term in a three-column grid with pull-to-refresh and paging.
 * The term comes from the fragment arguments. The refresh layout's auto refresh fires onRefresh,
 * which asks the presenter for the first page, and scrolling to the end calls onLoadMoreRequested
 * for the next one. The presenter answers through showSearchResources or errorData, and their
 * loadMore flag decides whether the list is replaced or appended and which loading indicator
 * stops. Tapping an item opens the book preview for it.
 */
package cn.zenmedor.ipad.modules.platformv2.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.book.activity.BookPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.book.adapter.BookResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.search.presenter.SearchResourcePresenter;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.SearchResourceView;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述: 图书
 */
public class SearchBookFragment extends BaseFragmentLazy<SearchResourcePresenter> implements SearchResourceView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Search term read from the arguments. It stays null when no arguments were given, and every
     * refresh and load-more request reuses it unchanged.
     */
    String searchContent;

    BookResourceAdapter bookResourceAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_search_resource_common;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Three density-independent pixels, converted to pixels for the current screen, pad every
        // side of the grid.
        int padding = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(padding, padding, padding, padding);
        bookResourceAdapter = new BookResourceAdapter(null);
        recyclerView.setAdapter(bookResourceAdapter);
        // Load-more is tied to this recycler view, so the adapter calls onLoadMoreRequested when
        // the user scrolls to the end of the loaded items.
        bookResourceAdapter.setOnLoadMoreListener(this, recyclerView);
        bookResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource resource = bookResourceAdapter.getItem(position);
            // The preview receives the tapped item's id and title as intent extras.
            startActivity(new Intent(getContext(), BookPreviewActivity.class).putExtra("contentId", resource.id).putExtra("title", resource.title));
        });
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchContent = bundle.getString("searchContent");
        }
        mPresenter = new SearchResourcePresenter(this);
        // Starts the first search. The presenter must be created before this line, because the
        // refresh callback uses it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        super.errorData(errorMessage, loadMore);
        // A failed page load puts the adapter's footer into its fail state, while a failed refresh
        // only stops the pull-down spinner. The null checks cover views already cleared by
        // unbinding.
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
        // The same code 4 is sent on refresh and on load-more, so both requests query alike. Here
        // false marks the call as a refresh rather than a next-page request.
        mPresenter.searchContent(searchContent, 4, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.searchContent(searchContent, 4, true);
    }

    @Override
    public void showSearchResources(List<Resource> list, boolean loadMore) {
        if (loadMore) {
            // The load-more footer is reset before anything is appended. A null or empty page adds
            // nothing.
            bookResourceAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                bookResourceAdapter.addData(list);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            // A refresh replaces the whole list instead of appending to it.
            bookResourceAdapter.setNewData(list);
        }
        // A page with fewer than 20 items counts as the last one. For example, 12 results end
        // paging, while exactly 20 leave load-more open for another request.
        if (list == null || list.size() < 20) {
            bookResourceAdapter.loadMoreEnd();
        }
    }

}
