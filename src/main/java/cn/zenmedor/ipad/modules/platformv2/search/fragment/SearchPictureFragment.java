/*
 * Shows picture results for one search term in a three-column staggered grid with pull-to-refresh
 * and paging. The term comes from the fragment arguments. An automatic refresh sends the first
 * request with code 2, and scrolling to the end requests more. The presenter's replies arrive
 * through showSearchResources and errorData, where the loadMore flag decides between replacing and
 * appending. A tap passes the whole loaded list to the image preview through a shared holder,
 * together with the tapped position.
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

/**
 * 描述: 图片
 */
public class SearchPictureFragment extends BaseFragmentLazy<SearchResourcePresenter> implements SearchResourceView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Search term from the arguments. It stays null without arguments and is reused by every
     * request.
     */
    String searchContent;

    ResourceImageStaggeredSAdapter relationImageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_search_resource_common;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        // A staggered grid with three vertical columns lets images of different heights pack
        // without equal row heights.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Three density-independent pixels, converted for the current screen, pad each side of the
        // grid.
        int padding = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(padding, padding, padding, padding);
        relationImageAdapter = new ResourceImageStaggeredSAdapter(null);
        recyclerView.setAdapter(relationImageAdapter);
        relationImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The full loaded list goes into the ResourceDataHolder singleton rather than into the
            // intent. It must be stored before the activity starts, and each tap replaces what the
            // holder held before.
            List<Resource> data = relationImageAdapter.getData();
            ResourceDataHolder.getInstance().setData(data);
            // The tapped position travels as an extra alongside the list held in the holder. The
            // seriesCode and holderName values are fixed strings.
            startActivity(new Intent(getActivity(), ImageResourcePreviewActivity.class).putExtra("position", position)
                    .putExtra("seriesCode", "13").putExtra("holderName", "resource"));
        });
        relationImageAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchContent = bundle.getString("searchContent");
        }
        mPresenter = new SearchResourcePresenter(this);
        // Runs only after the presenter exists, because the refresh callback calls it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Code 2 is shared by refresh and load-more. Here false marks this as a refresh.
        mPresenter.searchContent(searchContent, 2, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.searchContent(searchContent, 2, true);
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        super.errorData(errorMessage, loadMore);
        // A failed load-more shows the footer's fail state, while a failed refresh just stops the
        // spinner. The null checks cover unbound views.
        if (loadMore) {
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
    public void showSearchResources(List<Resource> list, boolean loadMore) {
        if (loadMore) {
            // The footer resets before appending. A null or empty page adds nothing to the grid.
            relationImageAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                relationImageAdapter.addData(list);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            relationImageAdapter.setNewData(list);
        }
        // A page shorter than 20 ends paging. For example, 15 pictures stop load-more, while 20
        // keep it open.
        if (list == null || list.size() < 20) {
            relationImageAdapter.loadMoreEnd();
        }
    }

}
