/*
 * Lists courseware results for one search term in a single column on a light gray background, with
 * pull-to-refresh and paging. The term comes from the fragment arguments. An automatic refresh
 * triggers the first-page request, and scrolling to the end asks for more, both through the
 * presenter with code 5. Results and failures come back through showSearchResources and errorData,
 * where the loadMore flag selects between replacing and appending and picks the indicator to stop.
 * A tap opens the courseware web page for that item.
 */
package cn.zenmedor.ipad.modules.platformv2.search.fragment;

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
import cn.zenmedor.ipad.modules.platformv2.search.presenter.SearchResourcePresenter;
import cn.zenmedor.ipad.modules.platformv2.search.viewfeatures.SearchResourceView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 描述: 课件
 */
public class SearchCourseWareFragment extends BaseFragmentLazy<SearchResourcePresenter> implements SearchResourceView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Search term taken from the arguments. It is null when none were supplied and is reused by
     * every request.
     */
    String searchContent;

    RelationCourseWareAdapter courseWareAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_search_resource_common;
    }

    @Override
    protected void initView() {
        refreshLayout.setOnRefreshListener(this);
        // The gray is set on the refresh layout, so it shows behind the list rows.
        refreshLayout.setBackgroundColor(ContextCompat.getColor(BasicApplication.getContext(), R.color.colorGrayF4F9FD));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        courseWareAdapter = new RelationCourseWareAdapter(null);
        recyclerView.setAdapter(courseWareAdapter);
        courseWareAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource resource = courseWareAdapter.getItem(position);
            // Only the item id is passed to the web activity.
            startActivity(new Intent(getContext(), CourseWareWebActivity.class).putExtra("contentId", resource.id));
        });
        // Load-more is attached to this recycler view so reaching its end calls
        // onLoadMoreRequested.
        courseWareAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            searchContent = bundle.getString("searchContent");
        }
        mPresenter = new SearchResourcePresenter(this);
        // Runs after the presenter is created, since the refresh callback it triggers calls the
        // presenter.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The same code 5 is used for refresh and load-more. Here false marks this as a refresh.
        mPresenter.searchContent(searchContent, 5, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.searchContent(searchContent, 5, true);
    }

    @Override
    public void errorData(String errorMessage, boolean loadMore) {
        super.errorData(errorMessage, loadMore);
        if (loadMore) {
            // Load-more failures switch the footer to its fail state. Refresh failures only stop
            // the spinner, and the null checks cover unbound views.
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
    public void showSearchResources(List<Resource> list, boolean loadMore) {
        if (loadMore) {
            // The footer is reset first. A null or empty page appends nothing.
            courseWareAdapter.loadMoreComplete();
            if (list != null && list.size() > 0) {
                courseWareAdapter.addData(list);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            courseWareAdapter.setNewData(list);
        }
        // Fewer than 20 items means no further pages. For example, 7 results end paging, while 20
        // allow another load-more.
        if (list == null || list.size() < 20) {
            courseWareAdapter.loadMoreEnd();
        }
    }

}
