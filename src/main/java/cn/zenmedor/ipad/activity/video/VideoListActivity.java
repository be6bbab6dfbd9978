/*
 * Pages through videos for one list mode chosen by intent extras. initData reads type, artTypeCode
 * and searchText, then calls onRefresh for the first page. Refresh and load-more both go through
 * getVideos, which moves currentPage and hands the answer to the inherited pageCallback bound to
 * videoListAdapter. Tapping a row opens VideoPlayActivity with that Video.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.zenmedor.ipad.adapter.video.VideoListAdapter;
import cn.zenmedor.ipad.base.BaseListActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;

import com.chad.library.adapter.base.BaseQuickAdapter;


/**
 * A paged video list of the old video home under the "title" extra: type 6 searches the
 * "searchText" extra, the other types list by type (4 filters by "artTypeCode", 7 by views).
 * A tap plays the video.
 */
public class VideoListActivity extends BaseListActivity {
    private VideoListAdapter videoListAdapter;
    private VideoHelper videoHelper;
    private int type;
    private String artTypeCode;
    private String searchText;

    @Override
    protected void initData() {
        super.initData();
        // type defaults to 0 when the extra is missing. artTypeCode and searchText may be null,
        // and are then passed on to the request as null.
        type = getIntent().getIntExtra("type", 0);
        artTypeCode = getIntent().getStringExtra("artTypeCode");
        searchText = getIntent().getStringExtra("searchText");
        videoHelper = new VideoHelper();
        initToolbar(toolbar, true, true, getIntent().getStringExtra("title"));
        onRefresh();
    }

    @Override
    protected void setRecyclerViewAdapter(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoListAdapter = new VideoListAdapter(this, null);
        videoListAdapter.setOnLoadMoreListener(this, recyclerView);
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(VideoListActivity.this, VideoPlayActivity.class);
                // The adapter handed to the listener is videoListAdapter itself, so the row's
                // Video is read straight from its data and sent as the "video" extra.
                intent.putExtra("video", (Video) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(videoListAdapter);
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
        // A refresh always asks for page 1, while load-more after page 2 asks for page 3.
        currentPage = isLoadMore ? currentPage + 1 : 1;
        StringHeaderCallback callback = pageCallback(videoListAdapter, Video.class, isLoadMore);
        // Only type 6 uses the search call, with searchText. Every other type goes to the typed
        // list call, which also receives artTypeCode.
        if (type == 6) {
            videoHelper.getVideoSearchData(currentPage, searchText, callback);
        } else {
            videoHelper.getVideoList(currentPage, type, artTypeCode, callback);
        }
    }
}
