/*
 * Lists video results for one search term in a single column, with pull-to-refresh and paging. The
 * term comes from the fragment arguments. An automatic refresh sends the first request with code
 * 3, and reaching the end of the list requests the next page. The presenter replies through
 * showSearchResources or errorData, where the loadMore flag chooses between replacing and
 * appending and decides which indicator stops. A tap plays the item's first attachment.
 */
package cn.zenmedor.ipad.modules.platformv2.search.fragment;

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
import cn.zenmedor.ipad.modules.platformv2.search.presenter.SearchResourcePresenter;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.SearchResourceView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述: 视频
 */
public class SearchVideoFragment extends BaseFragmentLazy<SearchResourcePresenter> implements SearchResourceView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Search term from the arguments. It is null when none were given and is reused by each
     * request.
     */
    String searchContent;

    RelationVideoAdapter relationVideoAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_search_resource_common;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        relationVideoAdapter = new RelationVideoAdapter(null);
        recyclerView.setAdapter(relationVideoAdapter);
        relationVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Resource resource = relationVideoAdapter.getItem(position);
                // Playback starts only for a non-null item with at least one attachment, and the
                // first attachment's remote path becomes the video URL. Any other tap does
                // nothing.
                if (resource != null && resource.attachments != null && resource.attachments.size() > 0) {
                    startActivity(new Intent(getContext(), VideoSharePlayActivity.class).putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath()));
                }
            }
        });
        relationVideoAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchContent = bundle.getString("searchContent");
        }
        mPresenter = new SearchResourcePresenter(this);
        // Must follow the presenter's creation, because the refresh callback it fires uses the
        // presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh and load-more both send code 3. Here false marks this call as a refresh.
        mPresenter.searchContent(searchContent, 3, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.searchContent(searchContent, 3, true);
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        super.errorData(errorMessage, loadMore);
        // On a load-more failure the footer shows its fail state. On a refresh failure only the
        // spinner stops, and the null checks cover unbound views.
        if (loadMore) {
            if (relationVideoAdapter != null) {
                relationVideoAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showSearchResources(List<Resource> list, boolean loadMore) {
        // The footer resets before appending. A null or empty page leaves the list unchanged.
        if (loadMore) {
            relationVideoAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                relationVideoAdapter.addData(list);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            relationVideoAdapter.setNewData(list);
        }
        // A page of fewer than 20 videos is treated as the last. For example, 9 results end
        // paging, while 20 leave load-more enabled.
        if (list == null || list.size() < 20) {
            relationVideoAdapter.loadMoreEnd();
        }
    }

}
