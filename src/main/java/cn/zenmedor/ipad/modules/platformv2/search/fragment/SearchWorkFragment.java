/*
 * Shows keyword search results as a three-column staggered image grid with pull-to-refresh and
 * paged load-more. initData reads the keyword, creates the SearchResourcePresenter and starts a
 * refresh. onRefresh asks for page 1 and onLoadMoreRequested for the next page, both with category
 * 1. The presenter answers through showSearchResources or errorData, which replace or append the
 * adapter's data and close the matching refresh or load-more indicator. Tapping an item hands the
 * whole loaded list to ResourceDataHolder and opens the preview activity.
 */
package cn.zenmedor.ipad.modules.platformv2.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.ResourceImageStaggeredSAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.search.presenter.SearchResourcePresenter;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.SearchResourceView;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SearchWorkFragment extends BaseFragmentLazy<SearchResourcePresenter>
        implements SearchResourceView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    String searchContent;
    ResourceImageStaggeredSAdapter relationImageAdapter;

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        int padding = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(padding, padding, padding, padding);
        recyclerView.setAdapter(relationImageAdapter = new ResourceImageStaggeredSAdapter(null));
        // The full loaded list is stored in the ResourceDataHolder singleton before the activity
        // starts; only the position and two fixed strings travel in the Intent.
        relationImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Resource> resourceList = relationImageAdapter.getData();
            ResourceDataHolder.getInstance().setData(resourceList);
            startActivity(new Intent(getActivity(), ImageResourcePreviewActivity.class)
                    .putExtra("position", position)
                    .putExtra("seriesCode", "14")
                    .putExtra("holderName", "resource"));
        });
        relationImageAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        // Without arguments, searchContent stays null and is passed to the presenter as the search
        // text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchContent = bundle.getString("searchContent");
        }
        // The presenter must exist before autoRefresh, since the refresh it starts calls
        // onRefresh, which uses mPresenter.
        mPresenter = new SearchResourcePresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.searchContent(searchContent, 1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.searchContent(searchContent, 1, true);
    }

    @Override
    public void errorData(String message, boolean fromLoaderMore) {
        super.errorData(message, fromLoaderMore);
        // A failed load-more is marked with loadMoreFail so the adapter can request the page
        // again; a failed refresh only stops the refresh indicator and leaves the current items in
        // place.
        if (fromLoaderMore) {
            if (relationImageAdapter != null) {
                relationImageAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showSearchResources(List<Resource> resources, boolean fromLoadMore) {
        if (fromLoadMore) {
            relationImageAdapter.loadMoreComplete();
            if (resources != null && resources.size() > 0) {
                relationImageAdapter.addData(resources);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            relationImageAdapter.setNewData(resources);
        }
        // 20 matches the page size the presenter requests, so a short page means there is no more
        // data. For example, 35 results arrive as pages of 20 and 15, and the 15-item page ends
        // load-more; a null list ends it too.
        if (resources == null || resources.size() < 20) {
            relationImageAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_search_resource_common;
    }
}
