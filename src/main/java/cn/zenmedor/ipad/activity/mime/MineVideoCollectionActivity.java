/*
 * Works out whose collection to show, then loads it page by page into a four-column grid: refresh
 * asks for page 1, load-more asks for the next page, and pageCallback fills the adapter. A tap
 * either toggles the video in shareVideoList, which lasts as long as the activity and survives
 * reloads, or starts playback.
 */
package cn.zenmedor.ipad.activity.mime;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoSharePlayActivity;
import cn.zenmedor.ipad.adapter.video.VideoChildAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A member's collected videos (the "memberId" extra, else the logged-in member). Opened from a
 * chat to share, a tap ticks the video (getShareVideoList); otherwise it plays the video.
 */
public class MineVideoCollectionActivity extends BaseListActivity {
    private VideoChildAdapter adapter;
    private VideoHelper videoHelper;
    private final List<Video> shareVideoList = new ArrayList<>();
    private int memberId;

    @Override
    protected void initData() {
        super.initData();
        // A missing or non-positive extra falls back to the logged-in member's id.
        memberId = getIntent().getIntExtra("memberId", 0);
        if (memberId <= 0) {
            memberId = member.getId();
        }
        // fromChat decides what a tap does below; it defaults to false, which means playback.
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        videoHelper = new VideoHelper();
        initToolbar(toolbar, true, true, "视频收藏");
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new VideoChildAdapter(this, null);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Video video = adapter.getItem(position);
                if (fromChat) {
                    // remove returning false means the video was not ticked, so it is added, and a
                    // second tap unticks it; equality follows Video's equals.
                    if (!shareVideoList.remove(video)) {
                        shareVideoList.add(video);
                    }
                    adapter.notifyItemChanged(position);
                } else {
                    Intent intent = new Intent(MineVideoCollectionActivity.this, VideoSharePlayActivity.class);
                    intent.putExtra("videoUrl", video.getFileRemotePath());
                    // A null id is sent as 0 rather than left out.
                    intent.putExtra("contentId", video.getId() == null ? 0 : video.getId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void getNewDataList(boolean isRefresh) {
        getVideos(false);
    }

    @Override
    protected void getMoreDataList(boolean isLoadMore) {
        getVideos(true);
    }

    private void getVideos(final boolean isLoadMore) {
        // Example: after pages 1 and 2, load-more asks for page 3 and a refresh resets to 1.
        // currentPage is raised before the answer arrives.
        currentPage = isLoadMore ? currentPage + 1 : 1;
        // isLoadMore is passed on so the callback can tell an appended page from a fresh first
        // page.
        videoHelper.getCollectionVideos(memberId, currentPage, pageCallback(adapter, Video.class, isLoadMore));
    }

    /**
     * The videos ticked to share; VideoChildAdapter marks them.
     */
    public List<Video> getShareVideoList() {
        return shareVideoList;
    }
}
