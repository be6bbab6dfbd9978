/*
 * Shows 3D models as a paged three-column staggered grid, refreshed on open and extended as the
 * user scrolls. Pull-to-refresh and load-more both go through loadData, and taps go through
 * openPosts. A subclass overrides these two protected hooks to use another data source or viewer
 * while keeping the same layout and paging. showData and errorData close the refresh header or the
 * load-more footer, depending on which request finished.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.adapter.picture.PictureThreeDAdapter;
import cn.zenmedor.ipad.base.TitleListActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.presenter.Picture3DModelListPresenter;
import cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures.Picture3DModelListView;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 3D 模型列表：三列瀑布流，下拉刷新、分页加载（每页 20 个），点开由 PictureThreeDActivity 展示
 */
public class Picture3DModelListActivity extends TitleListActivity<Picture3DModelListPresenter> implements Picture3DModelListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private PictureThreeDAdapter pictureThreeDAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("3D模型");
        tvRight.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // The adapter starts empty; rows come from showData.
        recyclerView.setAdapter(pictureThreeDAdapter = new PictureThreeDAdapter(null));
        pictureThreeDAdapter.setOnLoadMoreListener(this, recyclerView);
        pictureThreeDAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openPosts(pictureThreeDAdapter.getItem(position));
            }
        });
    }

    /**
     * 打开点中的模型
     */
    protected void openPosts(Posts posts) {
        startActivity(new Intent(this, PictureThreeDActivity.class)
                .putExtra("post", posts));
    }

    @Override
    protected void initData() {
        mPresenter = new Picture3DModelListPresenter(this);
        // The presenter is created first because autoRefresh calls onRefresh, which loads through
        // it.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadData(true);
    }

    protected void loadData(boolean loadMore) {
        mPresenter.getData(loadMore);
    }

    @Override
    public void showData(List<Posts> data, boolean loadMore) {
        if (loadMore) {
            // loadMoreComplete is called even for an empty page, so the footer leaves its loading
            // state before loadMoreEnd below.
            pictureThreeDAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                pictureThreeDAdapter.addData(data);
            }
        } else {
            // A first page replaces whatever was shown, so a pull-to-refresh starts the list over.
            refreshLayout.finishRefresh();
            pictureThreeDAdapter.setNewData(data);
        }
        // Fewer than 20 items means the last page, and null counts as empty. For example, pages of
        // 20, 20 and then 5 items show 45 and stop further requests.
        if (data == null || data.size() < 20) {
            pictureThreeDAdapter.loadMoreEnd();
        }
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        if (isLoadMore) {
            // Only the load-more footer is marked as failed; items already shown stay.
            pictureThreeDAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
