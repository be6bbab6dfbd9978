/*
 * Video section built on BasePlatformFragmentV2: it installs a generic BasePlatformPresenterV2,
 * starts the first load, leaves item taps to the base class, and overrides the home and banner
 * callbacks. Each home load rebuilds a horizontal recently-watched strip and mounts it as a header
 * on the tag adapter, while banners either play a video or open the detail screen with category id
 * 3.
 */
package cn.zenmedor.ipad.modules.platformv2.video.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenterV2;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformViewV2;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoHistoryActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.video.adapter.VideoHistoryHomeAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VideoMainFragmentV2 extends BasePlatformFragmentV2<BasePlatformPresenterV2> implements BasePlatformViewV2 {

    /**
     * Header currently mounted on the tag adapter, remembered so the next load can detach it.
     */
    private View headerView;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    protected void initData() {
        // Assigned before autoRefresh so the presenter exists when the refresh starts the first
        // load.
        mPresenter = new BasePlatformPresenterV2<>(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Delegates entirely to the base class, so this fragment adds no routing of its own for
        // list taps.
        super.onItemClick(adapter,view,position);
    }

    @Override
    public void showHomeResources(Home home) {
        super.showHomeResources(home);

        // Detaching first means a refresh replaces the strip instead of adding another; with null
        // or empty history the strip stays removed.
        if (headerView != null) {
            platformResourceTagAdapter.removeHeaderView(headerView);
        }

        if (home.videoHistory != null && home.videoHistory.size() > 0) {
            // The field recyclerView serves as inflate parent here, before the local of the same
            // name below shadows it.
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_platform_video_history, recyclerView, false);
            RecyclerView recyclerView = headerView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            VideoHistoryHomeAdapter homeAdapter = new VideoHistoryHomeAdapter(home.videoHistory);
            recyclerView.setAdapter(homeAdapter);
            homeAdapter.setOnItemClickListener((adapter, view, position) -> {
                Resource resource = homeAdapter.getItem(position);
                // Only videos with at least one attachment start playback, using the first
                // attachment's path plus contentId.
                if (resource != null && resource.attachments != null && resource.attachments.size() > 0) {
                    startActivity(new Intent(getContext(), VideoSharePlayActivity.class)
                            .putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath()).putExtra("contentId", resource.id));
                }
            });
            // The more button opens the full history screen with no extras.
            headerView.findViewById(R.id.tb_more).setOnClickListener(v -> {
                startActivity(new Intent(getContext(), VideoHistoryActivity.class));
            });
            platformResourceTagAdapter.addHeaderView(headerView);
        }
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        // Type 1 plays the first attachment without a contentId when one exists, type 2 opens
        // detail, and any other type does nothing.
        if (resource.type == 1) {
            if (resource.attachments != null && resource.attachments.size() > 0) {
                startActivity(new Intent(getContext(), VideoSharePlayActivity.class).putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath()));
            }
        } else if (resource.type == 2) {
            startActivity(new Intent(getActivity(), VideoResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", catId()));
        }
    }

    @Override
    protected int catId() {
        return 3;
    }

}
