/*
 * Shows a category's works as a three-column staggered image grid with pull-to-refresh and paged
 * load-more. The category code and title come from the launching intent. initData creates the
 * presenter and starts an automatic refresh, whose listener asks for the first page, while the
 * adapter's load-more asks for later pages. The presenter answers through showResources or
 * errorData, which end whichever refresh or load-more state started the request.
 */
package cn.zenmedor.ipad.modules.platformv2.work.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.ResourceImageStaggeredSAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.work.presenter.CategoryWorkListPresenter;
import cn.zenmedor.ipad.modules.platformv2.work.viewfeatures.CategoryWorkListView;
import cn.zenmedor.ipad.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class CategoryWorkListActivity extends BaseCompatActivity<CategoryWorkListPresenter> implements CategoryWorkListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Holds every loaded item. Its data is the list the preview receives on click.
     */
    ResourceImageStaggeredSAdapter imageStaggeredSAdapter;
    String catCode;

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_work_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);

        refreshLayout.setOnRefreshListener(this);

        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // 3dp converted to pixels and applied as padding on all four sides of the grid.
        int margin = DensityUtil.dip2px(BasicApplication.getContext(), 3);
        recyclerView.setPadding(margin, margin, margin, margin);
        recyclerView.setAdapter(imageStaggeredSAdapter = new ResourceImageStaggeredSAdapter(null));
        // The whole loaded list goes through the ResourceDataHolder singleton. Only the clicked
        // position and lookup keys travel as intent extras.
        imageStaggeredSAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Resource> resources = imageStaggeredSAdapter.getData();
            ResourceDataHolder.getInstance().setData(resources);
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("position", position)
                    .putExtra("seriesCode", "14")
                    .putExtra("holderName", "resource"));
        });
        imageStaggeredSAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        mPresenter = new CategoryWorkListPresenter(this);
        catCode = getIntent().getStringExtra("catCode");
        // autoRefresh shows the spinner and fires onRefresh, so the first page loads through the
        // same path as a manual pull. catCode must already be set at this point.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getResources(catCode, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getResources(catCode, true);
    }

    /**
     * isLoadMoreOrAction picks which indicator to stop. A failed load-more marks the footer failed
     * so it can be retried, and a failed refresh ends the spinner. The null checks cover calls
     * that arrive while the views are unbound.
     */
    @Override
    public void errorData(String message, boolean isLoadMoreOrAction) {
        super.errorData(message, isLoadMoreOrAction);
        if (isLoadMoreOrAction) {
            if (imageStaggeredSAdapter != null) {
                imageStaggeredSAdapter.loadMoreFail();
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
        }
    }

    @Override
    public void showResources(List<Resource> resources, boolean isLoadMore) {
        // A load-more appends, and an empty batch appends nothing. A refresh replaces the whole
        // list.
        if (isLoadMore) {
            imageStaggeredSAdapter.loadMoreComplete();
            if (resources != null && resources.size() > 0) {
                imageStaggeredSAdapter.addData(resources);
            }
        } else {
            refreshLayout.finishRefresh();
            imageStaggeredSAdapter.setNewData(resources);
        }
        // A batch of fewer than 20 items, or none, is taken as the last page: 20 keeps load-more
        // on, while 7 ends it. This check also runs after setNewData, so a short first page
        // disables load-more from the start.
        if (resources == null || resources.size() < 20) {
            imageStaggeredSAdapter.loadMoreEnd();
        }
    }
}
