/*
 * Shows the content items of one module in a two-column grid with pull-to-refresh and paging.
 * initView reads the module id, name and content type from the launching intent and sets up the
 * list, then initData creates the presenter and starts the first load through onRefresh. Each
 * request calls findContentList with a flag marking it as a refresh or a page load. The presenter
 * answers through showContentList or errorData with the same flag, which decides whether the
 * adapter's load-more state or the refresh layout is updated. Tapping an item opens an image
 * preview, video details or web content according to its item type.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ImageResourcePreviewActivity;
import cn.zenmedor.ipad.modules.school.adapter.SchoolHomeItemAdapter;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.modules.school.holder.SchoolHomeContentHolder;
import cn.zenmedor.ipad.modules.school.presenter.SchoolContentListPresenter;
import cn.zenmedor.ipad.modules.school.viewfeatures.SchoolContentListView;
import cn.zenmedor.ipad.modules.video.activity.VideoDetailsActivity;
import cn.zenmedor.ipad.widget.AppTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class SchoolContentListActivity extends BaseCompatActivity<SchoolContentListPresenter> implements SchoolContentListView, BaseQuickAdapter.RequestLoadMoreListener, OnRefreshListener {
    @Bind(R.id.ib_back)
    ImageView ibBack;
    @Bind(R.id.tv_title)
    AppTextView tvTitle;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    int moduleId;
    String moduleName;
    int contentType;

    GridLayoutManager gridLayoutManager;
    SchoolHomeItemAdapter<SchoolHomeContent> schoolHomeItemAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_school_content_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Missing extras leave the module id and content type at 0 and the title null.
        moduleId = getIntent().getIntExtra("moduleId", 0);
        moduleName = getIntent().getStringExtra("moduleName");
        contentType = getIntent().getIntExtra("contentType", 0);
        tvTitle.setText(moduleName);
        refreshLayout.setOnRefreshListener(this);
        gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        schoolHomeItemAdapter = new SchoolHomeItemAdapter<>(this, false, null);
        schoolHomeItemAdapter.bindToRecyclerView(recyclerView);
        schoolHomeItemAdapter.setOnLoadMoreListener(this, recyclerView);
        // With a span count of 2, this returns 1 for view type 3 and 2 for every other type, so
        // type-3 items sit two to a row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // image items take half a row, all others the full row
                if (schoolHomeItemAdapter.getItemViewType(position) == 3)
                    return gridLayoutManager.getSpanCount() / 2;
                return gridLayoutManager.getSpanCount();
            }
        });

        schoolHomeItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                SchoolHomeContent data = schoolHomeItemAdapter.getItem(position);
                // Item types other than 3, 4 and 5 have no case, so tapping them does nothing.
                switch (data.getItemType()) {
                    case 3:
                        // The whole adapter list reaches the image preview through the
                        // SchoolHomeContentHolder singleton; the intent carries only the tapped
                        // position and the holder name.
                        SchoolHomeContentHolder.getInstance().setData(schoolHomeItemAdapter.getData());
                        startActivity(new Intent(SchoolContentListActivity.this, ImageResourcePreviewActivity.class)
                                .putExtra("position", position)
                                .putExtra("holderName", "schoolHomeContent")
                        );
                        break;
                    case 4:
                        // Video and web items pass only the item id, under the contentId extra.
                        startActivity(new Intent(SchoolContentListActivity.this, VideoDetailsActivity.class).putExtra("contentId", data.id));
                        break;
                    case 5:
                        startActivity(new Intent(SchoolContentListActivity.this, SchoolWebContentActivity.class).putExtra("contentId", data.id));
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new SchoolContentListPresenter(this);
        // The presenter is assigned first because onRefresh calls it straight away.
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The false flag marks a refresh, so the answer replaces the list and ends the pull
        // animation.
        mPresenter.findContentList(moduleId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.findContentList(moduleId, true);
    }

    @Override
    public void errorData(String msg, boolean loadMore) {
        super.errorData(msg, loadMore);
        // A failed page load marks load-more as failed, while a failed refresh only stops the
        // refresh animation.
        if (loadMore) {
            schoolHomeItemAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showContentList(List<SchoolHomeContent> items, boolean loadMore) {
        if (loadMore) {
            schoolHomeItemAdapter.loadMoreComplete();
            if (items != null && items.size() > 0) {
                schoolHomeItemAdapter.addData(items);
            }
            // A page shorter than 20 items ends paging. Example: 20 items keep load-more open,
            // while 12 items or a null list mark the end; if the last page holds exactly 20, one
            // more request is needed to reach the end.
            if (items == null || items.size() < 20) {
                schoolHomeItemAdapter.loadMoreEnd();
            }
        } else {
            refreshLayout.finishRefresh();
            // A refresh replaces the whole list with the new items.
            schoolHomeItemAdapter.setNewData(items);
        }
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        // The id check passes for clicks on the back button, the only view bound to this handler.
        if (view.getId() == R.id.ib_back) {
            onBackPressed();
        }
    }
}
