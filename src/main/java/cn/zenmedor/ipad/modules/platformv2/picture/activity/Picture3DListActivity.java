/*
 * Shows the 3D pictures of one tag as a paged three-column grid. The screen refreshes on open,
 * loading the first page through the presenter, and loads more pages as the user scrolls. showData
 * and errorData then update the refresh header and the load-more footer. Tapping a cell shows a
 * progress dialog and asks the presenter for the full resource; the result is converted into a
 * Posts object for PictureThreeDActivity.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.base.TitleListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.picture.presenter.Picture3DListPresenter;
import cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures.Picture3DListView;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 3D 图列表（标签 tagId，默认 17）：三列网格，分页加载（每页 20 个）。点开先查资源详情，
 * 再把 3D 图（zip、最佳角度）交给 PictureThreeDActivity，seriesCode 为 "15"
 */
public class Picture3DListActivity extends TitleListActivity<Picture3DListPresenter> implements Picture3DListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private int tagId;
    private PlatformResourceAdapter resourceAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing tagId falls back to 17, and the same tag is used for every page request.
        tagId = getIntent().getIntExtra("tagId", 17);
        tvTitle.setText("3D图");
        tvRight.setVisibility(View.GONE);
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(resourceAdapter = new PlatformResourceAdapter(null));
        resourceAdapter.setOnLoadMoreListener(this, recyclerView);
        resourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is hidden again in queryResourceResult.
                showDefaultDialog();
                mPresenter.queryResource(resourceAdapter.getItem(position).id);
            }
        });
    }

    @Override
    protected void initData() {
        mPresenter = new Picture3DListPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getData(false, tagId);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getData(true, tagId);
    }

    @Override
    public void showData(List<Resource> data, boolean loadMore) {
        if (loadMore) {
            // A later page is appended. An empty page appends nothing but still ends loading
            // below.
            resourceAdapter.loadMoreComplete();
            if (data != null && data.size() > 0) {
                resourceAdapter.addData(data);
            }
        } else {
            refreshLayout.finishRefresh();
            resourceAdapter.setNewData(data);
        }
        // A page shorter than 20 items, or a null page, is taken as the last. For example, pages
        // of 20 and then 7 items show 27 and stop asking for more. When the total is an exact
        // multiple of 20, one more, empty, request is needed to end loading.
        if (data == null || data.size() < 20) {
            resourceAdapter.loadMoreEnd();
        }
    }

    @Override
    public void queryResourceResult(Resource resource) {
        hideDefaultDialog();
        // A null result only closes the dialog and opens nothing.
        if (resource == null) {
            return;
        }
        Posts posts = new Posts();
        posts.setId(resource.id);
        posts.setTitle(resource.title);
        posts.setCatId(resource.catId);
        // The 3D data and the attachment are optional; when either is missing, the matching Posts
        // fields are left unset.
        if (resource.tdPhoto != null) {
            posts.setBestAngle(resource.tdPhoto.bestAngle);
            posts.setZipUrl(resource.tdPhoto.zipUrl);
        }
        if (resource.attachment != null) {
            posts.setAttachment(resource.attachment);
            posts.setThumb(resource.attachment.getId());
        }
        startActivity(new Intent(this, PictureThreeDActivity.class)
                .putExtra("post", posts)
                .putExtra("seriesCode", "15"));
    }

    @Override
    public void errorData(String message, boolean isLoadMore) {
        super.errorData(message, isLoadMore);
        if (isLoadMore) {
            // A failed later page marks the footer as failed while the items already shown remain;
            // a failed first load just ends the refresh.
            resourceAdapter.loadMoreFail();
        } else {
            refreshLayout.finishRefresh();
        }
    }
}
