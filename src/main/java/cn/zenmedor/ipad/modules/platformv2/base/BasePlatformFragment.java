/*
 * Shows a category home screen with a banner pager, a five-column category grid, a vertical tag
 * list and a horizontal tag strip. A pull-to-refresh asks the presenter for home data for the
 * subclass's catId. The result arrives either in showHomeResources, which fills all four areas
 * from the Home object, or in errorData; both stop the refresh animation. initView must run before
 * showHomeResources because it sets the layout managers and creates the two tag adapters used
 * there. Subclasses supply catId, onItemClick and, optionally, banner and resource-query
 * behaviour.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagSimplificationAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Banner;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageUrlUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.widget.banner.BannerViewPagerV2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * <p>
 * 平台端首页样式
 */
public abstract class BasePlatformFragment<P extends BasePlatformPresenter> extends BaseFragmentLazy<P>
        implements BasePlatformView, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    @Bind(R.id.refresh_layout)
    protected SmartRefreshLayout refreshLayout;

    @Bind(R.id.view_pager_banner)
    protected BannerViewPagerV2 viewPagerBanner;

    @Bind(R.id.recycler_view_tag)
    protected RecyclerView recyclerViewTag;

    @Bind(R.id.recycler_view)
    protected RecyclerView recyclerView;

    @Bind(R.id.recycler_view_category)
    RecyclerView recyclerViewCategory;

    /**
     * Created lazily on the first home result, so it stays null until then.
     */
    protected PlatformTagAdapter platformTagAdapter;

    protected PlatformResourceTagAdapter platformResourceTagAdapter;

    protected PlatformResourceTagSimplificationAdapter platformResourceTagSimplificationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_main_common;
    }


    @Override
    protected void initView() {
        LogUtil.w("BasePlatformFragment", "initView()");

        // The gap between banner pages is 10 dp, converted to pixels for the current screen
        // density.
        viewPagerBanner.setPageMargin(DensityUtil.dip2px(BasicApplication.getContext(), 10f));

        refreshLayout.setOnRefreshListener(this);

        // Category grid with five columns per row, filled later from home.categories.
        recyclerViewTag.setLayoutManager(new GridLayoutManager(getContext(), 5, LinearLayoutManager.VERTICAL, false));
        recyclerViewTag.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; home.tags is set into it on each successful refresh.
        platformResourceTagAdapter = new PlatformResourceTagAdapter(null);
        // Item clicks go to this fragment's onItemClick. The class implements
        // BaseQuickAdapter.OnItemClickListener but does not define that method, so each concrete
        // subclass provides it.
        platformResourceTagAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(platformResourceTagAdapter);

        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        platformResourceTagSimplificationAdapter = new PlatformResourceTagSimplificationAdapter(null);
        recyclerViewCategory.setAdapter(platformResourceTagSimplificationAdapter);
        // A tap on a strip tag opens the package list for this fragment's category, passing the
        // tag's id and name as extras.
        platformResourceTagSimplificationAdapter.setOnItemClickListener((adapter, view, position) -> {
            Tag tag = ((PlatformResourceTagSimplificationAdapter) adapter).getItem(position);
            startActivity(new Intent(getContext(), ResourcePackageListActivity.class)
                    .putExtra("catId", catId()).putExtra("tagId", tag.id)
                    .putExtra("title", tag.name)
            );
        });
    }

    /**
     * Category id, used both for the home request and for the package-list screen opened from the
     * tag strip.
     */
    protected abstract int catId();

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without a presenter no request is sent, and the refresh indicator is not finished here.
        if (mPresenter != null) {
            mPresenter.getHomeResources(catId());
        }
    }

    @Override
    public void errorData(String errorMessage, boolean isLoadMore) {
        super.errorData(errorMessage, isLoadMore);
        // Finishes the refresh so the indicator stops on failure as well as on success.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeResources(Home home) {
        refreshLayout.finishRefresh();
        // A new banner adapter is built for each result, so a refresh replaces every banner page.
        viewPagerBanner.setAdapter(new BannerViewPagerV2.BannerPagerAdapter<Banner>(home.carousels) {
            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.item_pager_banner_image_v2, container, false);

                Banner banner = data.get(position);
                Resource resource = banner.content;
                SimpleDraweeView draweeView = (SimpleDraweeView) view.findViewById(R.id.iv_image);
                // Falls back to an empty path when the banner has no content or attachment; the
                // image is requested at a width of 720.
                draweeView.setImageURI(ImageUrlUtils.getImageUrlWithWidth(resource != null && resource.attachment != null ? resource.attachment.getFileRemotePath() : "", 720));
                // The resource passed on can be null when the banner carries no content.
                draweeView.setOnClickListener(v -> onBannerResourceClick(resource));
                container.addView(view);
                return view;
            }
        });
        // Hidden when carousels is null or empty.
        viewPagerBanner.setVisibility(home.carousels != null && home.carousels.size() > 0 ? View.VISIBLE : View.GONE);

        // The first result creates the grid adapter and registers this fragment for its clicks;
        // later results only swap in the new categories.
        if (platformTagAdapter == null) {
            platformTagAdapter = new PlatformTagAdapter(home.categories);
            recyclerViewTag.setAdapter(platformTagAdapter);
            platformTagAdapter.setOnItemClickListener(this);
        } else {
            platformTagAdapter.setNewData(home.categories);
            // Re-attaches the adapter if the grid is currently showing a different one.
            if (recyclerViewTag.getAdapter() != platformTagAdapter) {
                recyclerViewTag.setAdapter(platformTagAdapter);
            }
        }
        if (platformResourceTagAdapter != null) {
            // home.tags feeds both the vertical list and the horizontal strip.
            platformResourceTagAdapter.setNewData(home.tags);
        }

        // The strip is hidden when there are no tags; it is created unconditionally in initView,
        // so it is never null here.
        recyclerViewCategory.setVisibility(home.tags != null && home.tags.size() > 0 ? View.VISIBLE : View.GONE);
        platformResourceTagSimplificationAdapter.setNewData(home.tags);
    }

    /**
     * Does nothing by default; subclasses override it to react to banner taps, and must handle a
     * null resource.
     */
    protected void onBannerResourceClick(Resource resource) {

    }

    @Override
    public void queryResourceResult(Resource resource) {

    }
}
