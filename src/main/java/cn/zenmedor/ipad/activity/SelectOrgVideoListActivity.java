/*
 * Shows a paged vertical list of organization videos and returns the ones the user checks.
 * initData creates the VideoHelper and starts a refresh. Refresh and load-more both call
 * findOrgVideosByTag, sharing the inherited currentPage. setVideoList parses the "root" array,
 * appends or replaces adapter data, and hides the list when a refresh returns nothing. Taps only
 * toggle checked flags. The toolbar sure action gathers every checked video and finishes with
 * result code 1.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoOrgItemAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectOrgVideoListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * The last parsed page; it becomes null on a parse failure, and that case is handled like an
     * empty page.
     */
    private List<Video> videos;
    private VideoHelper videoHelper;
    private VideoOrgItemAdapter videoItemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_list);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "视频选择");
        // The adapter starts without data until the first response is parsed.
        videoItemAdapter = new VideoOrgItemAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(videoItemAdapter);
        // Registers this activity for load-more on the recycler view, so the adapter calls
        // onLoadMoreRequested near the list end.
        videoItemAdapter.setOnLoadMoreListener(this, recyclerView);
        videoItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Each tap flips the item's checked flag and redraws only that row; there is no
                // single-selection mode here.
                Video video = videoItemAdapter.getData().get(position);
                video.setChecked(!video.isChecked());
                videoItemAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The helper is created before onRefresh, which needs it for the first request.
        videoHelper = new VideoHelper();
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the following load-more ask for page 2.
        currentPage = 1;
        findOrgVideosByTag(1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is advanced before the request: from 4, page 5 is requested. If the request
        // fails, onError returns the counter to 4.
        findOrgVideosByTag(++currentPage, true);
    }


    private void findOrgVideosByTag(int page, final boolean isLoadMore) {
        videoHelper.findOrgVideosByTag(member,null, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The spinner stops for every successful response, before parsing, whether or not
                // data came back.
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // Steps the counter back so that a retried load-more asks for the same page.
                if (isLoadMore) {
                    currentPage--;
                }
                setRefreshing(refreshLayout, false);
                videoItemAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }


    private void setVideoList(String json, boolean isLoadMore) {
        try {
            // A body that is not a JSON object with a "root" array throws. The exception is
            // caught, videos becomes null, and the response is then handled like an empty page.
            videos = JSONArray.parseArray(JSONObject.parseObject(json).getJSONArray("root").toJSONString(), Video.class);
        } catch (Exception e) {
            videos = null;
            e.printStackTrace();
        }
        // Made visible first so that a non-empty refresh shows the list again after an earlier
        // empty refresh hid it.
        recyclerView.setVisibility(View.VISIBLE);
        if (videos != null && videos.size() > 0) {
            if (isLoadMore) {
                videoItemAdapter.addData(videos);
                videoItemAdapter.loadMoreComplete();
            } else {
                videoItemAdapter.setNewData(videos);
            }
        } else {
            // An empty or unparsable refresh hides the list but leaves the old adapter data in
            // place. An empty load-more keeps the list visible and marks the end of paging.
            recyclerView.setVisibility(isLoadMore ? View.VISIBLE : View.GONE);
            if (isLoadMore) {
                videoItemAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        View sure = menu.findItem(R.id.action_sure).getActionView();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Video> videos = videoItemAdapter.getData();
                List<Video> selectedVideos = new ArrayList<>();
                if (videos != null && videos.size() > 0) {
                    for (Video video : videos) {
                        if (video.isChecked()) {
                            // Items are returned with their checked flag still set.
                            selectedVideos.add(video);
                        }
                    }
                }
                Intent intent = new Intent();
                // The cast relies on selectedVideos being an ArrayList, which is Serializable.
                intent.putExtra("videos", (Serializable) selectedVideos);
                // The result code is 1, even when no video is checked.
                setResult(1, intent);
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
