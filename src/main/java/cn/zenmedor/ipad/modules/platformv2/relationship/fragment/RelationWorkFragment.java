/*
 * Shows related image resources for one content id in a three-column staggered grid, and opens an
 * image preview activity when an item is tapped. The flow matches the video list: initData reads
 * the id, builds the presenter and auto-refreshes. Refresh and load-more both request resource
 * type 1 from the presenter, and the results come back through showRelationshipResources or
 * errorData.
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

public class RelationWorkFragment extends BaseFragmentLazy<RelationshipPresenter> implements RelationshipView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    ResourceImageStaggeredSAdapter relationImageAdapter;
    int contentId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_relation_common;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // 3dp is converted to pixels for the current screen density and applied on all four sides
        // of the grid.
        int padding = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(padding, padding, padding, padding);
        relationImageAdapter = new ResourceImageStaggeredSAdapter(null);
        recyclerView.setAdapter(relationImageAdapter);
        // The whole adapter list, not only the tapped item, goes into the shared
        // ResourceDataHolder before launching. The list itself is not in the Intent, so the holder
        // must be filled first, and the position extra indexes into it.
        relationImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Resource> resources = relationImageAdapter.getData();
            ResourceDataHolder.getInstance().setData(resources);
            // seriesCode and holderName are fixed values that are interpreted by the preview
            // activity.
            startActivity(new Intent(getActivity(), ImageResourcePreviewActivity.class)
                    .putExtra("position", position)
                    .putExtra("seriesCode", "14")
                    .putExtra("holderName", "resource"));
        });
        relationImageAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to 0 when the argument is missing.
            contentId = arguments.getInt("contentId", 0);
        }
        mPresenter = new RelationshipPresenter(this);
        // autoRefresh leads to onRefresh, which fetches page 1 through the presenter created just
        // above.
        refreshLayout.autoRefresh();
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // A load-more failure only marks the adapter as failed, and a refresh failure only stops
        // the spinner, so items already shown remain visible.
        if (isLoadMore) {
            if (relationImageAdapter != null) relationImageAdapter.loadMoreFail();
        } else {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getRelationshipData(contentId, 1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getRelationshipData(contentId, 1, true);
    }

    @Override
    public void showRelationshipResources(List<Resource> resources, boolean isLoadMore) {
        if (isLoadMore) {
            relationImageAdapter.loadMoreComplete();
            if (null != resources && resources.size() > 0) relationImageAdapter.addData(resources);
        } else {
            if (refreshLayout != null) refreshLayout.finishRefresh();
            relationImageAdapter.setNewData(resources);
        }

        // A page that is null or has fewer than 20 items ends paging. For example, 7 images from a
        // refresh close load-more immediately, while a full page of 20 allows one more request.
        if (null == resources || resources.size() < 20) relationImageAdapter.loadMoreEnd();
    }
}
