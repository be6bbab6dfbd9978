/*
 * Shows a paged video list that loads either by a sort label or by a numeric id taken from the
 * starting intent. Pull-to-refresh resets to page 1 and replaces the rows, while the load-more
 * callback advances currentPage and appends; both paths share one parse step in setVideoList. When
 * a load-more request fails, the page counter is rolled back so the same page is requested again.
 * Rows hold inline players, and the shared player manager is released when the playing row is
 * recycled and when the activity stops.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoListAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.ui.AutoLoadRecyclerView;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;

import java.util.List;

public class NewVideoListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    AutoLoadRecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private List<Video> videos;
    private VideoListAdapter videoListAdapter;
    private VideoHelper videoHelper;
    private String sort;
    /**
     * Tag id from the intent, where 0 means none was given.
     */
    private int id;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_list);
    }

    @Override
    protected void initView() {
        super.initView();
        String name = getIntent().getStringExtra("name");
        // A missing or empty name falls back to a default title.
        name = TextUtils.isEmpty(name) ? "最新视频" : name;
        initToolbar(toolbar, false, true, name);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        videoListAdapter = new VideoListAdapter(this, null);
        recyclerView.setAdapter(videoListAdapter);
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(NewVideoListActivity.this, VideoPlayActivity.class);
                intent.putExtra("video", (Video) adapter.getData().get(position));
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // Passing the RecyclerView ties load-more requests to the scrolling of this list.
        videoListAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setRecyclerListener(new RecyclerView.RecyclerListener() {
            @Override
            public void onViewRecycled(RecyclerView.ViewHolder holder) {

                // The cast assumes every holder is a BaseViewHolder. Only the player that is
                // currently playing is released, so recycling an idle row leaves playback
                // untouched.
                NiceVideoPlayer niceVideoPlayer =  (NiceVideoPlayer)((BaseViewHolder) holder).getConvertView()
                        .findViewById(R.id.nice_video_player);
                if (niceVideoPlayer == NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer()) {
                    NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // sort and id must be read before onRefresh, since getVideoList picks the request from
        // them.
        sort = getIntent().getStringExtra("sort");
        id = getIntent().getIntExtra("id", 0);
        videoHelper = new VideoHelper();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // currentPage is an inherited counter, and refresh always restarts it at 1.
        currentPage = 1;
        getVideoList(currentPage, false);
    }

    @Override
    public void onLoadMoreRequested() {
        currentPage++;
        getVideoList(currentPage, true);
    }

    /**
     * A non-empty sort takes precedence. With no sort and an id of 0 the request still goes by
     * sort, and only a non-zero id without a sort goes by id. Example: sort null with id 7 loads
     * by id, while sort set with id 7 loads by sort.
     */
    private void getVideoList(int currentPage, boolean isLoadMore) {
        if (!TextUtils.isEmpty(sort)) {
            getVideoListBySort(currentPage, isLoadMore);
        } else if (id == 0) {
            getVideoListBySort(currentPage, isLoadMore);
        } else {
            getVideoListById(currentPage, isLoadMore);
        }
    }

    private void getVideoListBySort(int currentPage, final boolean isLoadMore) {
        StringHeaderCallback headerCallback = new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // The parameter currentPage shadows the field, so the field is reached through the
                // outer instance. Example: a request for page 3 fails and the counter drops back
                // to 2, so the next load-more asks for page 3 again.
                if (isLoadMore) NewVideoListActivity.this.currentPage--;
                setRefreshing(refreshLayout, false);
                videoListAdapter.loadMoreFail();
                super.onError(response);
            }
        };
        videoHelper.getVideoListBySort(member, currentPage, sort, headerCallback);
    }

    private void getVideoListById(int currentPage, final boolean isLoadMore) {

        StringHeaderCallback headerCallback = new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setVideoList(response.body(), isLoadMore);
            }
            @Override
            public void onError(Response<String> response) {
                if (isLoadMore) NewVideoListActivity.this.currentPage--;
                setRefreshing(refreshLayout, false);
                videoListAdapter.loadMoreFail();
                super.onError(response);
            }
        };
        // The argument order differs from the sort call: page first, then id.
        videoHelper.getVideoListById(currentPage, id, headerCallback);
    }

    private void setVideoList(String body, boolean isLoadMore) {
        try {
            JSONObject object = JSONObject.parseObject(body);
            JSONArray root = object.getJSONArray("root");
            // videos is a field. If parsing throws, it is cleared so the previous page is not reused.
            videos = JSONArray.parseArray(root.toJSONString(), Video.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ERROR:","ERROR TO PARSE DATA!");
            videos = null;
        }

        // A non-empty page is shown. An empty or unparsable page on refresh only stops the spinner
        // and leaves the earlier rows in place.
        if (videos != null && videos.size() > 0) {
            if (isLoadMore) {
                // Load-more appends the rows and tells the adapter it may request the next page; a
                // refresh replaces all rows and stops the spinner.
                videoListAdapter.addData(videos);
                videoListAdapter.loadMoreComplete();
            } else {
                videoListAdapter.setNewData(videos);
                setRefreshing(refreshLayout, false);
            }
        } else {
            if (isLoadMore) { //长度为0认为是加载到末尾了
                videoListAdapter.loadMoreEnd();
            } else {
                setRefreshing(refreshLayout, false);
            }
        }

    }

    @Override
    public void onBackPressed() {
        // The player manager gets the back press first, and the activity closes only when the
        // manager returns false.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releasing the player here stops playback whenever the screen is no longer visible.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
