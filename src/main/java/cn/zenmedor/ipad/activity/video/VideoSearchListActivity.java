/*
 * Shows a two-column, paged grid of videos found by a text search. The first search uses the
 * searchContent intent extra, and the keyboard's search action re-runs it with new text. onRefresh
 * resets currentPage to 1 and replaces the list; onLoadMoreRequested advances the page and appends
 * to it. Both go through getVideoListBySearch, whose callback hands the response to setVideoList
 * to parse the "root" array. Tapping a video records the view and opens NewVideoPlayActivity,
 * forwarding the inherited toUserName and fromChat fields read in initView.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.adapter.video.VideoCarouselChildAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCourseAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSyllabus;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VideoSearchListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private VideoCarouselChildAdapter videoCarouselChildAdapter;
    private VideoCourseAdapter videoCourseAdapter;
    private VideoHelper videoHelper;
    /**
     * Holds the last parsed page. setVideoList resets it to null on every response, so a parse
     * failure counts as an empty page.
     */
    private List<Video> videos;
    private String searchContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_search_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // These extras are kept because initRight forwards them to the player screen.
        toUserName = getIntent().getStringExtra("shareToUserName");
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        searchContent = getIntent().getStringExtra("searchContent");
        // When opened from a chat, the download and collect buttons are hidden.
        if (fromChat) {
            findViewById(R.id.bt_download).setVisibility(View.GONE);
            findViewById(R.id.bt_collect).setVisibility(View.GONE);
        }
        // The search label is hidden; a search starts only from the keyboard's search action.
        tvSearch.setVisibility(View.GONE);
        etSearch.setText(searchContent);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        videoCarouselChildAdapter = new VideoCarouselChildAdapter(this, null);
        recyclerView.setAdapter(videoCarouselChildAdapter);
        videoCarouselChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Video> videos = videoCarouselChildAdapter.getData();
                if (videos != null && videos.size() > 0) {
                    Video video = videos.get(position);
                    if (video != null) {
                        initRight(video, true);
                    }
                }
            }
        });

        // Registering against recyclerView makes the adapter call onLoadMoreRequested when the
        // grid is scrolled to its end.
        videoCarouselChildAdapter.setOnLoadMoreListener(this, recyclerView);
        refreshLayout.setOnRefreshListener(this);

        videoCourseAdapter = new VideoCourseAdapter(this, null);
        // Opens a syllabus post in CourseWebActivity with fromType 1. A null item or a null
        // syllabus is ignored.
        videoCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoSyllabus item = videoCourseAdapter.getData().get(position);
                if (item == null) return;
                Posts syllabus = item.getSyllabus();
                if (syllabus != null) {
                    startActivity(new Intent(VideoSearchListActivity.this, CourseWebActivity.class)
                            .putExtra("post", syllabus).putExtra("fromType", 1));
                }
            }
        });


        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int action, @Nullable KeyEvent keyEvent) {
                // Only the search action is consumed (returns true); any other action returns
                // false so the default handling still runs.
                if (action == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager.isActive()) {
                        manager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    String searchContent = etSearch.getText().toString().trim();
                    // Blank input after trimming is ignored and the previous search is kept. For
                    // example, "  cat " searches for "cat", while "   " does nothing.
                    if (!TextUtils.isEmpty(searchContent)) {
                        VideoSearchListActivity.this.searchContent = searchContent;
                        onRefresh();
                    }
                    return true;

                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        videoHelper = new VideoHelper();
        // The first load uses the intent's search text, which the user has not yet edited.
        onRefresh();

    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // The assignment inside the argument resets the shared page counter to 1 before the
        // request is sent.
        getVideoListBySearch(searchContent, currentPage = 1, false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment sends the next page: after page 1, this requests page 2. onError steps the
        // counter back so a retry asks for the same page.
        getVideoListBySearch(searchContent, ++currentPage, true);
    }

    private void getVideoListBySearch(String searchContent, int currentPage, boolean isLoadMore) {
        // The parameters shadow the searchContent and currentPage fields. The error path therefore
        // changes the field explicitly through VideoSearchListActivity.this.
        videoHelper.foundVideos(currentPage, searchContent, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                // A failed refresh keeps the current list. A failed load-more rolls the page back
                // and puts the adapter into its failed state.
                if (isLoadMore) {
                    VideoSearchListActivity.this.currentPage--;
                    videoCarouselChildAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    private void setVideoList(String responseBody, boolean isLoadMore) {
        videos = null;
        try {
            JSONObject object = JSONObject.parseObject(responseBody);
            // Expects a body of the form {"root":[...]}. A missing root or malformed JSON throws;
            // the exception is caught and videos stays null.
            videos = JSONArray.parseArray(object.getJSONArray("root").toJSONString(), Video.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
        }

        // There are four outcomes. Data on load-more appends and completes. Data on refresh
        // replaces the list. An empty load-more calls loadMoreEnd to mark that no pages are left.
        // An empty refresh keeps the old items and only stops the spinner.
        if (videos != null && videos.size() > 0) {
            if (isLoadMore) {
                videoCarouselChildAdapter.addData(videos);
                videoCarouselChildAdapter.loadMoreComplete();
            } else {
                videoCarouselChildAdapter.setNewData(videos);
                setRefreshing(refreshLayout, false);
            }
        } else if (isLoadMore) {
            videoCarouselChildAdapter.loadMoreEnd();
        } else {
            setRefreshing(refreshLayout, false);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // The shared player is released whenever this screen stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // An open right drawer absorbs the back press; the activity finishes only when the drawer
        // is closed.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT, true);
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    public void initRight(Video course, boolean fromClick) {
        // The view is recorded before the player screen is launched.
        RecordHelper.recordDetailsWithVideo(1, 1, 4, course);
        startActivity(new Intent(VideoSearchListActivity.this, NewVideoPlayActivity.class).putExtra("video", course).putExtra("shareToUserName", toUserName).putExtra("fromChat", fromChat));
        // Passing zero for both animations switches off the transition animation.
        overridePendingTransition(0, 0);
    }
}
