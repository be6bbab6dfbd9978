/*
 * Shows images related to one content item in a three-column staggered grid, paged through
 * RelationshipPresenter. initData reads contentId, creates the presenter and starts a refresh.
 * onRefresh and onLoadMoreRequested call getRelationshipData with contentId and 2, differing only
 * in loadMore, and replies arrive in showRelationshipResources or errorData with the same flag. A
 * tap hands the whole loaded list to ResourceDataHolder and opens ImageResourcePreviewActivity at
 * the tapped position.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.fragment;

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
import cn.zenmedor.ipad.modules.platformv2.relationship.presenter.RelationshipPresenter;
import cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures.RelationshipView;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RelationPictureFragment extends BaseFragmentLazy<RelationshipPresenter> implements RelationshipView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    ResourceImageStaggeredSAdapter relationImageAdapter;

    /**
     * Remains 0 if arguments are absent or lack "contentId", and 0 is then sent to the presenter.
     */
    int contentId;

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        // A staggered layout lets cells of differing heights fill three vertical columns.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        int padding = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(padding, padding, padding, padding);

        recyclerView.setAdapter(relationImageAdapter = new ResourceImageStaggeredSAdapter(null));
        relationImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's whole current list goes into the ResourceDataHolder singleton, and the
            // position extra is the tapped index within that same list.
            List<Resource> list = relationImageAdapter.getData();
            ResourceDataHolder.getInstance().setData(list);
            startActivity(new Intent(getActivity(), ImageResourcePreviewActivity.class).putExtra("position", position).putExtra("seriesCode", "13").putExtra("holderName", "resource"));
        });

        relationImageAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        if (argument != null) {
            contentId = argument.getInt("contentId", 0);
        }
        // Set before autoRefresh, since the refresh it starts calls onRefresh, which uses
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
        // A load-more failure puts the footer into its failed state for retry; a refresh failure
        // only stops the spinner, keeping current images.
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
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getRelationshipData(contentId, 2, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getRelationshipData(contentId, 2, true);
    }

    @Override
    public void showRelationshipResources(List<Resource> list, boolean loadMore) {
        if (loadMore) {
            // Closes the footer's loading state even if the page brings no items.
            relationImageAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                relationImageAdapter.addData(list);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            // Replaces all images, so earlier pages vanish on refresh.
            relationImageAdapter.setNewData(list);
        }
        // A null list or fewer than 20 items means no more pages: 20 leaves load-more on, 5 calls
        // loadMoreEnd and further requests stop.
        if (list == null || list.size() < 20) {
            relationImageAdapter.loadMoreEnd();
        }
    }
}
