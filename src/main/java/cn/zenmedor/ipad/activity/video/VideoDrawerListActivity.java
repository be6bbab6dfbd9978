/*
 * Shows a two-level video catalogue in a drawer beside a two-column grid of videos, and lets the
 * user open a video, return one to the caller, or tick up to six for sharing into a chat. Loading
 * starts in initData with getVideoTitles, whose response fills the expandable series list through
 * setSeriesTitleList and selects a group; selecting a group goes through setSyllabus and onRefresh
 * into getVideoBySeries, and setVideoList then replaces or extends the grid. The fields syllabus,
 * firstSyllabus and currentPage are shared by these calls and decide whether a refresh or a load
 * more asks for a series page or reloads the titles. The share choice lives in videoList, which
 * setVideoLists and hasVideo toggle and buildMessageResult sends.
 */
package cn.zenmedor.ipad.activity.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.course.CourseTreeMainAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCarouselChildAdapter;
import cn.zenmedor.ipad.adapter.video.VideoDrawerTitleAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.im.entity.MessageBucket;
import cn.zenmedor.ipad.im.entity.custom.CustomMessageBuilder;
import cn.zenmedor.ipad.modules.mine.download.activity.DownloadedActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Syllabus;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the refresh and load-more listener for its own grid, so onRefresh and
 * onLoadMoreRequested are the entry points for pulling pages.
 */
public class VideoDrawerListActivity extends BasicActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.list_view_left)
    ListView listViewLeft;
    @Bind(R.id.expanded_list_view)
    ExpandableListView expandedListView;
    @Bind(R.id.tv_down)
    TextView tvDown;
    @Bind(R.id.fl_down)
    FrameLayout flDown;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_share)
    TextView tvShare;
    @Bind(R.id.fl_share)
    FrameLayout flShare;
    /**
     * Created once in initData and used by every request, so the load methods must not run before
     * initData.
     */
    private VideoHelper videoHelper;
    private VideoDrawerTitleAdapter drawerTitleAdapter;
    /**
     * Plain title strings from the response's root array; they also back the left list adapter.
     */
    private List<String> videoSetTitles;
    private String currentTitle;
    /**
     * syllabus is the group whose videos are shown and firstSyllabus the top-level group, and both
     * go to getVideoListBySeries. Both must be non-null for refresh and load more to page through
     * a series.
     */
    private Syllabus syllabus, firstSyllabus;
    /**
     * Read from the intent with a default of 2; only the value 1 makes initData read intentTitle.
     */
    private int videoTitleType;
    private String intentTitle;
    private List<Video> videos;
    private List<Syllabus> oneList;
    /**
     * When true, tapping a video returns it to the caller instead of opening or selecting it.
     */
    private boolean singleSelection;
    private VideoCarouselChildAdapter videoCarouselChildAdapter;
    /**
     * Videos picked for sharing, created empty in initView; its size drives the counter and the
     * limit of six.
     */
    private List<Video> videoList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_drawer_list);
        // Binding right after setContentView gives the fields the views of this layout; initView
        // reads those fields, so they must be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // In share mode the share frame is shown and the download frame is hidden.
        if (SHARE_MESSAGE) {
            flShare.setVisibility(View.VISIBLE);
            flDown.setVisibility(View.GONE);
        }
        videoList = new ArrayList<>();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        // The adapter starts with no data; rows arrive later through setVideoList.
        videoCarouselChildAdapter = new VideoCarouselChildAdapter(this, null);
        recyclerView.setAdapter(videoCarouselChildAdapter);
        videoCarouselChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap has one of three outcomes: return the video to the caller, toggle it in
                // the share selection, or open the player.
                if (singleSelection) {
                    Video video = videoCarouselChildAdapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("data", video);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    List<Video> videos = videoCarouselChildAdapter.getData();
                    if (videos != null && videos.size() > 0) {
                        Video video = videos.get(position);
                        if (SHARE_MESSAGE) {
                            // Below six picks, a tap toggles the video in or out. At exactly six,
                            // hasVideo removes the video if it was already picked, so a picked
                            // cell can still be cleared, while a new pick is refused with a
                            // snackbar. Example: with five picked, tapping a new video makes the
                            // size 6; tapping another new one shows the snackbar; tapping one of
                            // the six drops the size to 5.
                            if (videoList != null && videoList.size() < 6) {
                                setVideoLists(video);
                                // Redraws only the tapped cell after its membership changed.
                                videoCarouselChildAdapter.notifyItemChanged(position);
                            } else if (videoList != null && videoList.size() == 6) {
                                if (hasVideo(video)) {
                                    videoCarouselChildAdapter.notifyItemChanged(position);
                                } else {
                                    Snackbar.make(flShare, "非常抱歉,您一次最多分享6张", Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            if (video != null) {
                                initRight(video, true);
                            }
                        }
                    }
                }
            }
        });
        // Registers this activity with the grid adapter, which calls onLoadMoreRequested when more
        // rows are wanted.
        videoCarouselChildAdapter.setOnLoadMoreListener(this, recyclerView);
        videoCarouselChildAdapter.setEmptyView(R.layout.layout_empty);
        refreshLayout.setOnRefreshListener(this);
        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View v, int position, long id) {
                if (drawerTitleAdapter != null && videoSetTitles != null && videoSetTitles.size() > 0) {
                    // Positions beyond the last title are ignored rather than indexing out of
                    // range.
                    if (position > videoSetTitles.size() - 1) {
                        return;
                    }
                    String title = videoSetTitles.get(position);
                    if (!TextUtils.isEmpty(title)) {
                        currentTitle = title;
                        drawerTitleAdapter.setSelectedPos(position);
                        setRefreshing(refreshLayout, true);
                        // Assigning currentPage = 1 inline resets paging, so a new title starts
                        // from its first page and replaces the grid instead of appending to it.
                        getVideoBySort(currentTitle, currentPage = 1, false);
                    }
                }
            }
        });
        //去掉指示器即可
        expandedListView.setGroupIndicator(null);
        expandedListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Remembers the tapped top-level group as firstSyllabus before setSyllabus reloads
                // its videos.
                Syllabus syllabus = oneList.get(groupPosition);
                firstSyllabus = syllabus;
                setSyllabus(syllabus);
                // Returning false leaves the default expand or collapse in place.
                return false;
            }
        });
        expandedListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                //得到总共组元的个数。
                int len = expandedListView.getExpandableListAdapter().getGroupCount();
                // Collapses every other group, so expanding one leaves only that group open.
                for (int i = 0; i < len; i++) {
                    //判断点击的组元是否等于当期的组元，若不等于关闭其他的组元
                    if (i != groupPosition) {
                        expandedListView.collapseGroup(i);
                    }
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        // When the extras are absent, the type defaults to 2 and the screen does not work in
        // single-selection mode.
        videoTitleType = getIntent().getIntExtra("videoTitleType", 2);
        singleSelection = getIntent().getBooleanExtra("singleSelection", false);
        if (videoTitleType == 1) {
            intentTitle = getIntent().getStringExtra("intentTitle");
            if (!TextUtils.isEmpty(intentTitle)) {
                currentTitle = intentTitle;
            }
        }
        // The spinner is shown before the first request; each callback turns it off on success or
        // error.
        setRefreshing(refreshLayout, true);
        getVideoTitles();
    }

    @Override
    public void onRefresh() {
        setRefreshing(refreshLayout, true);
        // Series paging works only once both groups are known. Before the titles have loaded, a
        // refresh fetches them instead, and that fetch then loads page 1 of the chosen group.
        if (syllabus != null && firstSyllabus != null) {
            getVideoBySeries(syllabus, currentPage = 1, false);
        } else {
            getVideoTitles();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (syllabus != null && firstSyllabus != null) {
            // currentPage is incremented before the request; the error callback of
            // getVideoBySeries decrements it again, so a failed page is asked for again next time,
            // e.g. 2 becomes 3 and falls back to 2.
            getVideoBySeries(syllabus, ++currentPage, true);
        } else {
            getVideoTitles();
        }
    }

    private void getVideoTitles() {
        videoHelper.getVideoTitles(new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setSeriesTitleList(response.body());
                // When the series list is not empty, setSeriesTitleList has just set syllabus to
                // the selected group, so the first page requested is for that group.
                Syllabus firstSyllabus = syllabus;
                getVideoBySeries(firstSyllabus, currentPage = 1, false);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    /**
     * Fills the left plain title list from the root array, makes sure its first entry is the
     * catch-all title 全部, and highlights intentTitle when it is found. A parse failure only prints
     * the stack trace and leaves videoSetTitles as it was.
     */
    public void setRootTitleList(String responseData) {
        listViewLeft.setVisibility(View.VISIBLE);
        try {
            videoSetTitles = (JSONArray.parseArray(JSONObject.parseObject(responseData).getJSONArray("root").toJSONString(), String.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (videoSetTitles != null && videoSetTitles.size() > 0) {
            if (!"全部".equals(videoSetTitles.get(0))) {
                // Adding it only when the response does not already start with it keeps it from
                // appearing twice.
                videoSetTitles.add(0, "全部");
            }
            // Without an intent title, the first entry, which is 全部 by this point, becomes the
            // current one.
            if (TextUtils.isEmpty(intentTitle)) {
                currentTitle = videoSetTitles.get(0);
            }
            if (drawerTitleAdapter == null) {
                drawerTitleAdapter = new VideoDrawerTitleAdapter(videoSetTitles, this);
                if (listViewLeft != null) {
                    listViewLeft.setAdapter(drawerTitleAdapter);
                }
            } else {
                drawerTitleAdapter.setDatas(videoSetTitles);
            }
            if (!TextUtils.isEmpty(intentTitle)) {
                int indexOf = videoSetTitles.indexOf(intentTitle);
                if (indexOf != -1) {
                    drawerTitleAdapter.setSelectedPos(indexOf);
                }
            }
        }
    }

    /**
     * Builds the expandable drawer from two arrays of one response: series objects and plain root
     * titles. Each root title is wrapped in a name-only Syllabus and inserted at the front, so the
     * titles end up before the series in reverse order, and then 全部 is put first unless it is
     * already there. Example: root [A, B] and series [S] give [B, A, S], then [全部, B, A, S].
     */
    public void setSeriesTitleList(String responseData) {
        expandedListView.setVisibility(View.VISIBLE);
        try {
            // Both arrays are parsed in one try, so a failure on the series array skips the root
            // titles, and oneList keeps its previous value.
            oneList = (JSONArray.parseArray(JSONObject.parseObject(responseData).getJSONArray("series").toJSONString(), Syllabus.class));
            videoSetTitles = (JSONArray.parseArray(JSONObject.parseObject(responseData).getJSONArray("root").toJSONString(), String.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (oneList != null && oneList.size() > 0) {
            if (videoSetTitles != null && videoSetTitles.size() > 0) {
                for (String videoSetTitle : videoSetTitles) {
                    Syllabus syllabus = new Syllabus();
                    syllabus.setName(videoSetTitle);
                    oneList.add(0, syllabus);
                }
            }
            if (!"全部".equals(oneList.get(0).getName())) {
                Syllabus s = new Syllabus();
                s.setName("全部");
                oneList.add(0, s);
            }
            CourseTreeMainAdapter mainAdapter = new CourseTreeMainAdapter(this, oneList);
            expandedListView.setAdapter(mainAdapter);
            // position stays -1 when there is no intent title or no group with that name, and
            // every use below then falls back to group 0.
            int position = -1;
            if (!TextUtils.isEmpty(intentTitle)) {
                for (int i = 0; i < oneList.size(); i++) {
                    if (intentTitle.equals(oneList.get(i).getName())) {
                        position = i;
                        break;
                    }
                }
            }
            // Both fields point at the same selected group here, so the first series request
            // passes it as both the top-level and the shown group.
            syllabus = oneList.get(position == -1 ? 0 : position);
            firstSyllabus = oneList.get(position == -1 ? 0 : position);
            expandedListView.setSelectedGroup(position == -1 ? 0 : position);
            expandedListView.expandGroup(position == -1 ? 0 : position);
        }
    }

    @Override
    public void setSyllabus(Syllabus syllabus) {
        super.setSyllabus(syllabus);
        this.syllabus = syllabus;
        // onRefresh reads this.syllabus, so the field must be updated first or the previous group
        // would reload.
        onRefresh();
        if (syllabus.getId() != null) {
            RecordHelper.recordModuleType(1, 1, 4, syllabus.getId());
        }
    }

    /**
     * Loads a page of videos filtered by a title from the left list; unlike getVideoBySeries, its
     * error path neither rolls back currentPage nor marks a failed load more.
     */
    public void getVideoBySort(String sort, int page, final boolean isLoadMore) {
        videoHelper.getVideoListBySort(member, page, sort, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                super.onError(response);
            }
        });
    }

    public void getVideoBySeries(Syllabus syllabus, int page, final boolean isLoadMore) {
        // firstSyllabus comes from the field rather than a parameter, so callers must have set it
        // to the matching top-level group.
        videoHelper.getVideoListBySeries(firstSyllabus, syllabus, page, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                setRefreshing(refreshLayout, false);
                setVideoList(response.body(), isLoadMore);
            }

            @Override
            public void onError(Response<String> response) {
                setRefreshing(refreshLayout, false);
                if (isLoadMore) {
                    currentPage--;
                    videoCarouselChildAdapter.loadMoreFail();
                }
                super.onError(response);
            }
        });
    }

    /**
     * Turns the root array of a page response into videos. A load more appends them and tells the
     * adapter whether more may follow, and any other call replaces the grid. A parse failure sets
     * videos to null, which ends load more or is handed as null to setNewData.
     */
    private void setVideoList(String responseData, boolean isLoadMore) {
        try {
            videos = (JSONArray.parseArray(JSONObject.parseObject(responseData).getJSONArray("root").toJSONString(), Video.class));
        } catch (Exception e) {
            e.printStackTrace();
            videos = null;
        }
        if (isLoadMore) {
            if (videos != null && videos.size() > 0) {
                videoCarouselChildAdapter.addData(videos);
                videoCarouselChildAdapter.loadMoreComplete();
            } else {
                // An empty or unparsable page marks the end, so the adapter stops asking for more.
                videoCarouselChildAdapter.loadMoreEnd();
            }
        } else {
            videoCarouselChildAdapter.setNewData(videos);
        }
    }

    @Override
    public void handleMessages(Message msg) {
        // Acts only on what value 10087, the one onClick sends for the share frame, and only in
        // share mode.
        if (msg.what == 10087 && SHARE_MESSAGE) {
            buildMessageResult();
        }
    }

    @Override
    protected int setStatusBarColor() {
        return getResources().getColor(R.color.bg_video_drawer_bg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Releases the player held by the NiceVideoPlayerManager instance whenever the activity
        // stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open right-hand drawer and leaves the screen only when that drawer
        // is closed.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT, true);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One handler serves the three views wired in the binder and tells them apart by id.
     */
    @OnClick({R.id.ll_back, R.id.fl_down, R.id.fl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_down:
                Intent intent = new Intent();
                intent.setClass(this, DownloadedActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.fl_share:
                // Sharing with nothing picked shows a toast instead of sending the message.
                if (videoList != null && videoList.size() > 0) {
                    myHandler.sendEmptyMessage(10087);
                } else {
                    ToastUtil.showToast(this, "还没有选择分享的视频");
                }
                break;
        }
    }

    //进入视频详情
    public void initRight(Video video, boolean autoPlay) {
        RecordHelper.recordDetailsWithVideo(1, 1, 4, video);
        // Passes the video along with this screen's toUserName and fromChat values.
        startActivity(new Intent(this, NewVideoPlayActivity.class).putExtra("video", video).putExtra("shareToUserName", toUserName).putExtra("fromChat", fromChat));
        // Zero for both animations turns off the screen switch animation.
        overridePendingTransition(0, 0);
    }

    public void setCount(int count) {
        // Prefixing an empty string turns the int into text; setText(int) would instead read it as
        // a string resource id.
        this.tvCount.setText("" + count);
    }

    /**
     * Toggles a video in the share list: a video already present is removed and an absent one is
     * added, then the counter is refreshed. A null list or video does nothing, and contains and
     * remove rely on Video equality.
     */
    public void setVideoLists(Video video) {
        if (videoList != null && video != null) {
            if (videoList.contains(video)) {
                videoList.remove(video);
            } else {
                videoList.add(video);
            }
            setCount(videoList.size());
        }
    }

    public List<Video> getShareVideo() {
        return videoList;
    }

    /**
     * Besides answering, this removes the video when present, updates the counter and returns
     * true; the six-pick branch of the click handler relies on that to deselect.
     */
    public boolean hasVideo(Video video) {
        if (videoList != null && video != null) {
            if (videoList.contains(video)) {
                videoList.remove(video);
                setCount(videoList.size());
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    protected void buildMessageResult() {
        super.buildMessageResult();
        // Hands the picked videos to MessageBucket as a built video message, then returns
        // RESULT_OK with an empty intent and closes.
        MessageBucket.setTimMessageList(CustomMessageBuilder.buildVideo(3, CustomMessageBuilder.FROM_SYSTEM, videoList));
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }
}
