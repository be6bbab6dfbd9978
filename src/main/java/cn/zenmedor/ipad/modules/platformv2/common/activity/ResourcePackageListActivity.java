/*
 * Shows a two-column, pull-to-refresh, paged list of resources for the tag and category given in
 * the launching intent, and opens a detail screen for a tapped item. Pages come back from the
 * presenter into showResources or errorData; a refresh replaces the list and a load-more appends
 * to it. Some tapped items are fetched again through the presenter first, and queryResourceResult
 * then opens a 3D picture viewer with a Posts built from the reply. The loading dialog shown
 * before that query is hidden in both the result callback and the error callback.
 */
package cn.zenmedor.ipad.modules.platformv2.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.picture.PictureThreeDActivity;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.presenter.ResourcePackageListPresenter;
import cn.zenmedor.ipad.modules.platformv2.common.viewfeatures.ResourcePackageListView;
import cn.zenmedor.ipad.modules.platformv2.contrast.activity.ContrastPreviewActivity;
import cn.zenmedor.ipad.modules.platformv2.courseware.activity.CourseWareResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.picture.activity.PictureResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.work.activity.WorkResourceDetailActivity;
import cn.zenmedor.ipad.pojo.Posts;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ResourcePackageListActivity extends BaseCompatActivity<ResourcePackageListPresenter> implements
        ResourcePackageListView, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    PlatformResourceAdapter resourceAdapter;
    /**
     * tagId and catId are read from the intent in initData, defaulting to 0, and are sent with
     * every page request.
     */
    int tagId;
    int catId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_resource_package_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, GridLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts empty; rows arrive through showResources.
        resourceAdapter = new PlatformResourceAdapter(null);
        resourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            Resource resource = resourceAdapter.getItem(position);
            // getItem returns null for a position outside the current data, so a tap on a stale
            // position does nothing.
            if (resource == null) {
                return;
            }
            // Items in categories 1, 2, 3 and 5 open their own detail screen directly, passing
            // contentId and catId. The branches after that test the catId this screen was opened
            // with, not the item's: 17 and 25 query the resource first and continue in
            // queryResourceResult, 21 opens the contrast preview, and any other value does
            // nothing.
            if (resource.catId == 1) {
                //作品专题
                startActivity(new Intent(ResourcePackageListActivity.this, WorkResourceDetailActivity.class)
                        .putExtra("contentId", resource.id).putExtra("catId", 1));
            } else if (resource.catId == 2) {
                //图片专题
                startActivity(new Intent(ResourcePackageListActivity.this, PictureResourceDetailActivity.class)
                        .putExtra("contentId", resource.id).putExtra("catId", 2));
            } else if (resource.catId == 3) {
                //视频专题
                startActivity(new Intent(ResourcePackageListActivity.this, VideoResourceDetailActivity.class)
                        .putExtra("contentId", resource.id).putExtra("catId", 3));
            } else if (resource.catId == 5) {
                //课件专题
                startActivity(new Intent(ResourcePackageListActivity.this, CourseWareResourceDetailActivity.class)
                        .putExtra("contentId", resource.id).putExtra("catId", 5));
            } else if (catId == 17) {
                // The dialog stays up until queryResourceResult or errorData hides it.
                showDefaultDialog();
                mPresenter.queryResource(resource.id, 17);
            } else if (catId == 25) {
                showDefaultDialog();
                mPresenter.queryResource(resource.id, 25);
            } else if (catId == 21) {
                startActivity(new Intent(ResourcePackageListActivity.this, ContrastPreviewActivity.class)
                        .putExtra("contentId", resource.id));
            }
        });
        recyclerView.setAdapter(resourceAdapter);
        // Reaching the end of the list calls onLoadMoreRequested.
        resourceAdapter.setOnLoadMoreListener(this, recyclerView);
        String title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
    }

    @Override
    protected void initData() {
        tagId = getIntent().getIntExtra("tagId", 0);
        catId = getIntent().getIntExtra("catId", 0);
        // The presenter and both ids must be set before autoRefresh, because autoRefresh leads to
        // onRefresh and a request that uses all three.
        mPresenter = new ResourcePackageListPresenter(this);
        refreshLayout.autoRefresh();
    }

    /**
     * Pull-to-refresh requests with isLoadMore false, so the reply replaces the list in
     * showResources.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getResources(catId, tagId, false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getResources(catId, tagId, true);
    }

    /**
     * The loading dialog is hidden here as well, because a query started from an item tap shows it
     * and only this method or queryResourceResult hides it.
     */
    @Override
    public void errorData(String errorData, boolean isLoadMore) {
        super.errorData(errorData, isLoadMore);
        hideDefaultDialog();
    }

    /**
     * First ends whichever indicator is pending, load-more or refresh, then appends the page or
     * replaces the list. A null result, or one with fewer than 20 items, marks the end: a page of
     * 20 leaves load-more open, while a page of 12 stops it. A null or empty refresh result leaves
     * the list empty.
     */
    @Override
    public void showResources(List<Resource> resources, boolean isLoadMore) {
        if (isLoadMore) {
            resourceAdapter.loadMoreComplete();
            // An empty page adds nothing, but it still reaches the end check below.
            if (resources != null && resources.size() > 0) {
                resourceAdapter.addData(resources);
            }
        } else {
            refreshLayout.finishRefresh();
            resourceAdapter.setNewData(resources);
        }
        if (resources == null || resources.size() < 20)
            resourceAdapter.loadMoreEnd();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    public void queryResourceResult(Resource resource) {
        hideDefaultDialog();
        if (resource != null) {
            // Only categories 17 and 25 open the 3D viewer; the seriesCode passed is "15" for 17
            // and "25" for 25.
            if (resource.catId == 17 || resource.catId == 25) {
                Posts posts = new Posts();
                posts.setId(resource.id);
                posts.setTitle(resource.title);
                posts.setCatId(resource.catId);
                // tdPhoto and attachment are both optional; when either is missing, the Posts is
                // sent without the matching fields (angle and zip url, or attachment and thumb).
                if (resource.tdPhoto != null) {
                    posts.setBestAngle(resource.tdPhoto.bestAngle);
                    posts.setZipUrl(resource.tdPhoto.zipUrl);
                }
                if (resource.attachment != null) {
                    posts.setAttachment(resource.attachment);
                    posts.setThumb(resource.attachment.getId());
                }
                startActivity(new Intent(ResourcePackageListActivity.this, PictureThreeDActivity.class)
                        .putExtra("post", posts).putExtra("seriesCode", resource.catId == 17 ? "15" : "25"));
            }
        }
    }
}
