/*
 * Shows a paged vertical list of related video resources for one content id, and opens a player
 * when an entry is tapped. initData reads the id from the arguments, creates the presenter and
 * starts an automatic refresh. Both onRefresh and onLoadMoreRequested ask the presenter for
 * resource type 3. The presenter answers through showRelationshipResources or errorData, which
 * settle the refresh spinner or the adapter's load-more state.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.relationship.adapter.RelationVideoAdapter;
import cn.zenmedor.ipad.modules.platformv2.relationship.presenter.RelationshipPresenter;
import cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures.RelationshipView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RelationVideoFragment extends BaseFragmentLazy<RelationshipPresenter> implements RelationshipView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    RelationVideoAdapter relationVideoAdapter;
    /**
     * Stays 0 when there are no arguments or the key is absent, and is sent as-is in every
     * request.
     */
    int contentId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_relation_common;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, and the first page arrives through setNewData once the
        // automatic refresh completes.
        relationVideoAdapter = new RelationVideoAdapter(null);
        recyclerView.setAdapter(relationVideoAdapter);
        relationVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Resource item = relationVideoAdapter.getItem(position);
                // Entries without attachments do nothing when tapped, and only the first
                // attachment's remote path is passed to the player as videoUrl.
                if (item != null && item.attachments != null && item.attachments.size() > 0) {
                    startActivity(new Intent(getContext(), VideoSharePlayActivity.class).putExtra("videoUrl", item.attachments.get(0).getFileRemotePath()));
                }
            }
        });
        // Binding load-more to the RecyclerView lets the adapter call onLoadMoreRequested when the
        // user scrolls to the end of the list.
        relationVideoAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            contentId = arguments.getInt("contentId", 0);
        }
        // The presenter must exist before autoRefresh, because the refresh callback calls it.
        mPresenter = new RelationshipPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void errorData(String msg, boolean isLoadMore) {
        super.errorData(msg, isLoadMore);
        // A failed page fetch only marks load-more as failed, and a failed refresh only stops the
        // spinner, so the previously shown list stays in place.
        if (isLoadMore) {
            if (relationVideoAdapter != null) relationVideoAdapter.loadMoreFail();
        } else {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getRelationshipData(contentId, 3, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getRelationshipData(contentId, 3, true);
    }

    @Override
    public void showRelationshipResources(List<Resource> resources, boolean isLoadMore) {
        if (isLoadMore) {
            relationVideoAdapter.loadMoreComplete();
            if (null != resources && resources.size() > 0) relationVideoAdapter.addData(resources);
        } else {
            if (refreshLayout != null) refreshLayout.finishRefresh();
            relationVideoAdapter.setNewData(resources);
        }

        // A null page or one shorter than the 20 requested means there are no more pages. For
        // example, a refresh returning 12 items ends load-more at once, while exactly 20 keeps it
        // open for another request.
        if (null == resources || resources.size() < 20) relationVideoAdapter.loadMoreEnd();
    }
}
