/*
 * Shows resources related to one content item in a vertical list on a gray background, paged
 * through RelationshipPresenter. initData takes contentId from the arguments, builds the presenter
 * and triggers a refresh. Pull-to-refresh and the load-more footer both call getRelationshipData
 * with contentId and 5, set apart only by the loadMore flag. The answer comes back through
 * showRelationshipResources or errorData carrying that flag. Tapping an item opens
 * CourseWareWebActivity with just its id.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareWebActivity;
import cn.zenmedor.ipad.modules.platformv2.relationship.adapter.RelationCourseWareAdapter;
import cn.zenmedor.ipad.modules.platformv2.relationship.presenter.RelationshipPresenter;
import cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures.RelationshipView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class RelationCourseWareFragment extends BaseFragmentLazy<RelationshipPresenter> implements RelationshipView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    RelationCourseWareAdapter courseWareAdapter;

    /**
     * Left at 0 without arguments or a "contentId" entry; 0 is still passed to the presenter.
     */
    int contentId;

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setBackgroundColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGrayF4F9FD));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter begins with null data, filled by the first showRelationshipResources call.
        recyclerView.setAdapter(courseWareAdapter = new RelationCourseWareAdapter(null));
        courseWareAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource resource = courseWareAdapter.getItem(position);
            startActivity(new Intent(getContext(), CourseWareWebActivity.class).putExtra("contentId", resource.id));
        });
        courseWareAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle argument = getArguments();
        if (argument != null) {
            contentId = argument.getInt("contentId", 0);
        }
        // Created before autoRefresh because that refresh reaches onRefresh, which needs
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
        // On a failed page the footer switches to its failed state for retry; on a failed refresh
        // only the spinner stops and current rows remain.
        if (loadMore) {
            if (courseWareAdapter != null) {
                courseWareAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getRelationshipData(contentId, 5, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getRelationshipData(contentId, 5, true);
    }

    @Override
    public void showRelationshipResources(List<Resource> list, boolean loadMore) {
        if (loadMore) {
            // Ends the footer's loading state even when the page is empty, before loadMoreEnd may
            // follow.
            courseWareAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                courseWareAdapter.addData(list);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            // Swaps in the new list wholesale, discarding pages loaded earlier.
            courseWareAdapter.setNewData(list);
        }
        // Fewer than 20 items, or null, counts as the last page: a full 20 keeps load-more
        // available, while 12 calls loadMoreEnd and no more pages are requested.
        if (list == null || list.size() < 20) {
            courseWareAdapter.loadMoreEnd();
        }
    }
}
