/*
 * Lists exam resources for one tag in a two-column grid, with pull-to-refresh and paged loading.
 * initData reads the title, category, tag and location tag from the intent and starts a refresh,
 * which asks the presenter for data with isLoadMore false. Reaching the end of the list asks again
 * with true. The presenter answers through showData or errorData, which close whichever indicator
 * started the request. Tapping an item puts the whole loaded list in a shared holder and opens a
 * preview at that position.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.holder.ResourceDataHolder;
import cn.zenmedor.ipad.modules.platformv2.exam.adapter.ExamResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.exam.presenter.ExamMoreListPresenter;
import cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures.ExamMoreListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ExamMoreListActivity extends BaseCompatActivity<ExamMoreListPresenter> implements ExamMoreListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ExamResourceAdapter examResourceAdapter;
    /**
     * Query keys read from the intent. Each defaults to 0 when the extra is absent.
     */
    private int catId, tagId, locationTagId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exam_more_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        examResourceAdapter = new ExamResourceAdapter(null);
        recyclerView.setAdapter(examResourceAdapter);
        // Load-more is requested as this recycler view scrolls near its end, and then
        // onLoadMoreRequested runs.
        examResourceAdapter.setOnLoadMoreListener(this, recyclerView);
        examResourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<Resource> resources = examResourceAdapter.getData();
            // The list goes through the singleton holder rather than the intent, and the preview
            // is told to find it under the holder name resource.
            ResourceDataHolder.getInstance().setData(resources);
            startActivity(new Intent(this, ImageResourcePreviewActivity.class)
                    .putExtra("position", position)
                    .putExtra("seriesCode", catId == 6 ? "22": "23").putExtra("holderName", "resource"));
        });
    }

    @Override
    protected void initData() {
        String tagName = getIntent().getStringExtra("tagName");
        tvTitle.setText(tagName);
        catId = getIntent().getIntExtra("catId", 0);
        tagId = getIntent().getIntExtra("tagId", 0);
        locationTagId = getIntent().getIntExtra("locationTagId", 0);
        mPresenter = new ExamMoreListPresenter(this);
        // autoRefresh triggers onRefresh, so the first page loads through the same path as a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getData(catId, tagId, locationTagId,false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getData(catId, tagId, locationTagId,true);
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        if (isLoadMore) {
            // A failed page marks load-more as failed so it can be retried. A failed refresh only
            // stops the spinner.
            if (examResourceAdapter != null) examResourceAdapter.loadMoreFail();
        } else {
            if (refreshLayout != null) refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showData(List<Resource> resources, boolean isLoadMore) {
        if (isLoadMore) {
            // The load indicator completes even when the page is empty or null, but nothing is
            // appended then.
            examResourceAdapter.loadMoreComplete();
            if (resources != null && resources.size() > 0) {
                examResourceAdapter.addData(resources);
            }
        } else {
            refreshLayout.finishRefresh();
            // A refresh replaces the whole list, even when the new data is null.
            examResourceAdapter.setNewData(resources);
        }
        // A page shorter than 20 ends paging. For example, 12 items stop further load-more, while
        // exactly 20 allow another request.
        if (resources == null || resources.size() < 20) {
            examResourceAdapter.loadMoreEnd();
        }
    }

    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
