/*
 * Shows a paged two-column grid of organization videos loaded through VideoHelper, and lets the
 * caller pick either one video or several. Pull-to-refresh and load-more both go through
 * getVideoList, which chooses the search or tag request. They share the inherited currentPage
 * counter. Successful responses go to setVideoList, which parses the "root" array and either
 * replaces or appends the adapter data. The "singleSelection" intent extra decides two things:
 * whether a tap returns its video at once with RESULT_OK, or toggles a checked flag that the
 * toolbar sure action collects and returns with result code 14.
 */
package cn.zenmedor.ipad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoSelectChildAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectOrgVideoActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the most recently parsed page; it is set to null when parsing fails, and that case is
     * handled like an empty page.
     */
    private List<Video> videos;
    private VideoHelper videoHelper;
    private VideoSelectChildAdapter videoListAdapter;
    private String searchContent;
    /**
     * Set in initData from the intent; it selects between the immediate-return branch and the
     * toggle branch in the item click handler.
     */
    private boolean singleSelection;
    /**
     * When true, getVideoList pages through search results for searchContent instead of the
     * organization tag listing.
     */
    private boolean isSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video_list);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolbar(toolbar, false, true, "选择机构视频");
        // Two columns, vertical scrolling, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL,false));
        // The adapter starts without data; setVideoList fills it once the first response arrives.
        videoListAdapter = new VideoSelectChildAdapter(this, null);
        recyclerView.setAdapter(videoListAdapter);
        //条目点击
        videoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Single selection returns the tapped video to the caller and closes, so no
                // checked state is kept.
                if (singleSelection) {
                    Video video = videoListAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("data", video);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Toggles the flag on the adapter's own item and redraws only that cell; the
                    // sure action later reads these flags.
                    Video video = videoListAdapter.getData().get(position);
                    video.setChecked(!video.isChecked());
                    videoListAdapter.notifyItemChanged(position);
                }
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(this);
        //上拉加载更多
        videoListAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The default is false, so the screen is multi-select unless the caller passes true.
        singleSelection = getIntent().getBooleanExtra("singleSelection", false);
        // The helper must exist before the onRefresh call below sends the first request.
        videoHelper = new VideoHelper();
        // Shows the spinner; setVideoList or onError hides it again.
        setRefreshing(refreshLayout, true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resetting here makes the next load-more request page 2.
        currentPage = 1;
        getVideoList(1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment advances the shared counter before the request: with currentPage 2, page 3
        // is requested. If the request fails, onError steps the counter back to 2, so the next
        // attempt asks for page 3 again.
        getVideoList(++currentPage, true);
    }


    private void getVideoList(int page, boolean isLoadMore) {
        if (isSearch) {
            getVideoListBySearch(page, searchContent, isLoadMore);
        } else {
            getVideoListBySort(page, isLoadMore);
        }
    }


    private void getVideoListBySort(int page, final boolean isLoadMore) {
        // Passes the inherited member and null as the second argument. The page number is passed
        // as given.
        videoHelper.findOrgVideosByTag(member,null,page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                // Undoes the increment from onLoadMoreRequested; a failed refresh has nothing to
                // undo because it already uses page 1.
                if (isLoadMore) {
                    currentPage--;
                }
                setRefreshing(refreshLayout, false);
                // The load-more state is marked failed on a failed refresh too.
                videoListAdapter.loadMoreFail();
                super.onError(response);
            }
        });
    }

    private void getVideoListBySearch(int page, String search, final boolean isLoadMore) {
        videoHelper.getVideoListBySearch(page, search, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    private void setVideoList(String json, boolean isLoadMore) {
        try {
            // Expects a JSON object with a "root" array of Video objects. Invalid JSON or a
            // missing "root" key throws, the exception is caught, and videos becomes null.
            videos = JSONArray.parseArray(JSONObject.parseObject(json).getJSONArray("root").toJSONString(), Video.class);
        } catch (Exception e) {
            videos = null;
            e.printStackTrace();
            LogUtil.e("ERROR:","ERROR TO PARSE DATA!");
        }

        // With data, load-more appends and reopens paging, while refresh replaces the list and
        // stops the spinner. With no data, load-more marks the end of paging, while refresh only
        // stops the spinner and keeps whatever the adapter shows.
        if (videos != null && videos.size() > 0) {
            if (isLoadMore) {
                videoListAdapter.addData(videos);
                videoListAdapter.loadMoreComplete();
            } else {
                videoListAdapter.setNewData(videos);
                setRefreshing(refreshLayout, false);
            }
        } else {
            if (isLoadMore)
                videoListAdapter.loadMoreEnd();
            else
                setRefreshing(refreshLayout, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // In single-selection mode no sure button is added, because a tap already returns its
        // video.
        if (getIntent().getBooleanExtra("singleSelection", false)) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_sure_text, menu);
        // The click listener goes on the action view itself, so the press is handled here rather
        // than through onOptionsItemSelected.
        View sure = menu.findItem(R.id.action_sure).getActionView();
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Video> videos = videoListAdapter.getData();
                List<Video> selectedVideos = new ArrayList<>();
                if (videos != null && videos.size() > 0) {
                    for (Video video : videos) {
                        if (video.isChecked()) {
                            // Both flags are cleared on the same objects the adapter holds, so the
                            // selected videos leave unchecked and the grid's items lose their
                            // checks too.
                            video.setArtist(false);
                            video.setChecked(false);
                            selectedVideos.add(video);
                        }
                    }
                }
                Intent intent = new Intent();
                // The declared type is List, which is not Serializable; the cast relies on the
                // ArrayList built above.
                intent.putExtra("videos", (Serializable) selectedVideos);
                // Result code 14 is used instead of RESULT_OK, so the caller must test for 14. An
                // empty list is still returned when nothing is checked.
                setResult(14, intent);
                finish();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }
}
