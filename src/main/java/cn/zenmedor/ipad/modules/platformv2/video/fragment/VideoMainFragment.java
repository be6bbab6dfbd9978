/*
 * Video section of the platform home screen: it gives the base fragment a PlatformVideoPresenter,
 * triggers the first load, and routes taps on resources, tags and banners to the detail,
 * package-list or player screens, passing category id 3. Each time home data arrives,
 * showHomeResources rebuilds a horizontal strip of recently watched videos and mounts it as a
 * header on the tag adapter, replacing the previous strip.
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
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformFragment;
import cn.zenmedor.ipad.modules.platformv2.base.BasePlatformPresenter;
import cn.zenmedor.ipad.modules.platformv2.common.activity.ResourcePackageListActivity;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.adapter.PlatformResourceTagAdapter;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoHistoryActivity;
import cn.zenmedor.ipad.modules.platformv2.video.activity.VideoResourceDetailActivity;
import cn.zenmedor.ipad.modules.platformv2.video.adapter.VideoHistoryHomeAdapter;
import cn.zenmedor.ipad.modules.platformv2.video.presenter.PlatformVideoPresenter;
import cn.zenmedor.ipad.modules.platformv2.video.viewfeatures.PlatformVideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class VideoMainFragment extends BasePlatformFragment<BasePlatformPresenter> implements PlatformVideoView {

    /**
     * The history strip currently mounted as a header, kept so the next load can remove it before
     * adding a new one.
     */
    private View headerView;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
    }

    @Override
    protected void initData() {
        // The presenter is assigned before autoRefresh, which starts the refresh layout's refresh
        // and with it the first load.
        mPresenter = new PlatformVideoPresenter(this);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Resource items open the detail screen with their id and the category; tag items open the
        // package list filtered and titled by that tag; items from any other adapter are ignored.
        if (adapter instanceof PlatformResourceAdapter) {
            Resource resource = ((PlatformResourceAdapter) adapter).getItem(position);
            startActivity(new Intent(getActivity(), VideoResourceDetailActivity.class).putExtra("contentId", resource.id).putExtra("catId", catId()));
        } else if (adapter instanceof PlatformResourceTagAdapter) {
            Tag tag = ((PlatformResourceTagAdapter) adapter).getItem(position);
            startActivity(new Intent(getContext(), ResourcePackageListActivity.class).putExtra("catId", catId()).putExtra("tagId", tag.id).putExtra("title", tag.name));
        }
    }

    @Override
    public void showHomeResources(Home home) {
        super.showHomeResources(home);

        if (headerView != null) {
            // Removing the old header first keeps repeated refreshes from stacking strips; when
            // the new data has no history, none is shown.
            platformResourceTagAdapter.removeHeaderView(headerView);
        }

        if (home.videoHistory != null && home.videoHistory.size() > 0) {
            // Here recyclerView still names the fragment's field, used only as layout parent; the
            // local declared on the next line shadows it for the rest of the block.
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_platform_video_history, recyclerView, false);
            RecyclerView recyclerView = headerView.findViewById(R.id.recycler_view);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            VideoHistoryHomeAdapter homeAdapter = new VideoHistoryHomeAdapter(home.videoHistory);
            recyclerView.setAdapter(homeAdapter);
            homeAdapter.setOnItemClickListener((adapter, view, position) -> {
                Resource resource = homeAdapter.getItem(position);
                // History items without attachments do nothing; otherwise the first attachment's
                // path is played and the resource id is passed as contentId.
                if (resource != null && resource.attachments != null && resource.attachments.size() > 0) {
                    startActivity(new Intent(getContext(), VideoSharePlayActivity.class)
                            .putExtra("videoUrl", resource.attachments.get(0).getFileRemotePath()).putExtra("contentId", resource.id));
                }
            });
            headerView.findViewById(R.id.tb_more).setOnClickListener(v -> {
                startActivity(new Intent(getContext(), VideoHistoryActivity.class));
            });
            platformResourceTagAdapter.addHeaderView(headerView);
        }
    }

    @Override
    protected void onBannerResourceClick(Resource resource) {
        // Type 1 plays the first attachment directly, without a contentId and only if one exists;
        // type 2 opens the detail screen; any other type is ignored.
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
        // Category id sent with every detail and package-list launch from this fragment.
        return 3;
    }

}
