/*
 * Shows step images for one content item in a three-column staggered grid, fetched in a single
 * request through StepImagePresenter. initData reads contentId, creates the presenter and starts a
 * refresh whose onRefresh calls getStepImages. Results come back in showStepImages, which replaces
 * the whole list. No load-more listener is attached, so every fetch goes through a refresh. A tap
 * stores the loaded list in ResourceDataHolder and opens ImageResourcePreviewActivity at that
 * position.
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
import cn.zenmedor.ipad.modules.platformv2.relationship.presenter.StepImagePresenter;
import cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures.StepImageView;
import cn.zenmedor.ipad.util.DensityUtil;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RelationStepImageFragment extends BaseFragmentLazy<StepImagePresenter> implements StepImageView, OnRefreshListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    ResourceImageStaggeredSAdapter relationImageAdapter;

    /**
     * Stays 0 when no arguments or no "contentId" entry exist, and 0 is still requested.
     */
    int contentId;

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        int padding = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(padding, padding, padding, padding);

        recyclerView.setAdapter(relationImageAdapter = new ResourceImageStaggeredSAdapter(null));
        relationImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The full current list, not just the tapped image, goes into the ResourceDataHolder
            // singleton, so the position extra indexes that list.
            List<Resource> list = relationImageAdapter.getData();
            ResourceDataHolder.getInstance().setData(list);
            // Unlike the related-picture grid, no "seriesCode" extra is sent.
            startActivity(new Intent(getActivity(), ImageResourcePreviewActivity.class).putExtra("position", position).putExtra("holderName", "resource"));
        });
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        if (argument != null) {
            contentId = argument.getInt("contentId", 0);
        }
        // Must exist before autoRefresh, because the refresh triggers onRefresh, which calls
        // mPresenter.
        mPresenter = new StepImagePresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_relation_common;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getStepImages(contentId);
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        super.errorData(errorMessage, loadMore);
        // Only a refresh failure is handled here; a loadMore error goes to the base class alone.
        if (!loadMore) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showStepImages(List<Resource> list) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // setNewData replaces all rows; a null list leaves the grid empty.
        relationImageAdapter.setNewData(list);
    }
}
