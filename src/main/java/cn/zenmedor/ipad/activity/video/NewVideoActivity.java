/*
 * Builds the video home screen from one index request. The root array of the response is split
 * into tag tabs, a banner pager, a weekly hot list and a list of further video sets. Taps on a
 * tag, a set or the "all" link open NewVideoListActivity with either an id or a sort label, and
 * taps on a single video open VideoPlayActivity. The adapters and tab listener set up in initView
 * must exist before the response arrives, since parsing writes straight into them.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoContentAdapter;
import cn.zenmedor.ipad.adapter.video.VideoTopPagerAdapter;
import cn.zenmedor.ipad.adapter.video.VideoWeekHotAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSet;
import cn.zenmedor.ipad.pojo.video.VideoTag;
import cn.zenmedor.ipad.util.DialogUtil;
import cn.zenmedor.ipad.util.LogUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class NewVideoActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.recycler_view_hot)
    RecyclerView recyclerViewHot;
    @Bind(R.id.table_layout)
    TabLayout tabLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.activity_new_video_acitivity)
    LinearLayout activityNewVideoAcitivity;
    private VideoHelper videoHelper;
    private List<VideoTag> videoTags;
    private List<VideoSet> videoSets;
    /**
     * Position of the last selected tab. It starts at 0 so that the automatic selection of the
     * first tab does not open a list.
     */
    private int lastPosition;
    private VideoContentAdapter videoContentAdapter;
    private VideoTopPagerAdapter videoTopPagerAdapter;
    private VideoWeekHotAdapter hotAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_video_acitivity);
        initToolbar(toolbar, false, true, "视频");
    }

    @Override
    protected void initView() {
        super.initView();
        // toUserName and fromChat are inherited fields, read here so that both the content adapter
        // and skipToVideoInfo see them.
        toUserName = getIntent().getStringExtra("shareToUserName");
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        videoContentAdapter = new VideoContentAdapter(this, fromChat, toUserName, null);
        recyclerView.setAdapter(videoContentAdapter);
        videoContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items of the content adapter are VideoSet objects, so this opens the list screen
                // by the set's title.
                skipToVideoList(videoContentAdapter.getData().get(position));
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // TabLayout selects the first tab added, which fires this callback during
                // setVideoTags, and while lastPosition is still 0 that case is skipped. Example:
                // tabs A, B, C load and A is auto-selected, so nothing opens; the user picks C,
                // which opens C and sets lastPosition to 2; picking A then opens A.
                if(tab.getPosition() == 0){
                    if(lastPosition != 0) {
                        skipToVideoList(videoTags.get(tab.getPosition()));
                    }
                } else {
                    skipToVideoList(videoTags.get(tab.getPosition()));
                }
                lastPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                skipToVideoList(videoTags.get(tab.getPosition()));
            }
        });
        recyclerViewHot.setLayoutManager(new LinearLayoutManager(this));
        hotAdapter = new VideoWeekHotAdapter(this, null);
        recyclerViewHot.setAdapter(hotAdapter);
        hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hot items are Video objects taken from the first video set.
                skipToVideoInfo((Video) adapter.getData().get(position));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // videoHelper has to be set before getVideoHomeData issues the request.
        videoHelper = new VideoHelper();
        showVideoHistory();
        getVideoHomeData();
    }

    private void showVideoHistory() {
        DialogUtil.showVideoHistoryDialog(this);
    }

    private void getVideoHomeData() {
        StringHeaderCallback headerCallback = new StringHeaderCallback(){

            @Override
            public void onSuccess(Response<String> response) {
                parseVideoSets(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // The error path also hands the body to parseVideoSets, where a body that cannot
                // be parsed is caught.
                parseVideoSets(response.body());
                super.onError(response);
            }
        };
        videoHelper.getVideoIndex(headerCallback);
    }

    /**
     * Expects an object whose root array holds video sets, with the tag list at index 1. Example:
     * root [S0, T, S1, S2] gives tabs from T's list and videoSets [S0, S1, S2] once index 1 is
     * removed. The banner and hot list come from S0, and S1, S2 go to the content list. Any
     * exception, such as fewer than two entries, is caught and leaves videoSets as it was.
     */
    private void parseVideoSets(String body) {
        JSONArray root = null;
        try {
            JSONObject object = JSONObject.parseObject(body);
            root = object.getJSONArray("root");
            int size = root.size();
            LogUtil.e("----------------parseVideoSets-------------", "size:" + root.size());
            JSONObject tagsObject = root.getJSONObject(1);
            JSONArray tagArray = tagsObject.getJSONArray("list");
            videoTags = JSONArray.parseArray(tagArray.toJSONString(), VideoTag.class);
            setVideoTags(videoTags);


            // Index 1 is removed so that the remaining entries all parse as VideoSet.
            root.remove(1);
            videoSets = JSONArray.parseArray(root.toJSONString(), VideoSet.class);
        } catch (Exception e){
            e.printStackTrace();
        }

        // Runs even after a caught exception, so a failed parse shows again any sets kept from an
        // earlier call.
        if (videoSets != null && videoSets.size() > 0) {
            setVideoBanner(videoSets.get(0).getList());
            setHotVideo(videoSets.get(0).getList());
            // A copy is made so that dropping the banner set does not shrink videoSets itself.
            List<VideoSet> listVideoSets = new ArrayList<>();
            listVideoSets.addAll(videoSets);
            listVideoSets.remove(0);
            LogUtil.e("----------------parseVideoSets-------------", "listVideoSets size:" + listVideoSets.size());
            videoContentAdapter.setNewData(listVideoSets);
        }
    }

    private void setVideoBanner(List<Video> videoList) {
        // The pager adapter is built once with the first list and wired to open the clicked video;
        // later calls only ask it to refresh.
        if (videoTopPagerAdapter == null) {
            videoTopPagerAdapter = new VideoTopPagerAdapter(this, videoList);
            viewpager.setAdapter(videoTopPagerAdapter);
            videoTopPagerAdapter.setOnItemClickListener(new VideoTopPagerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    skipToVideoInfo(videoTopPagerAdapter.getData().get(position));
                }
            });
        } else {
            videoTopPagerAdapter.notifyDataSetChanged();
        }
    }

    private void setHotVideo(List<Video> videoList) {
        hotAdapter.setNewData(videoList);
    }

    private void setVideoTags(List<VideoTag> videoTags) {
        // Old tabs are cleared first so repeated responses do not stack tabs. This keeps tab
        // positions equal to videoTags indexes, which the tab listener relies on.
        tabLayout.removeAllTabs();
        for (VideoTag tag : videoTags) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tag.getName());
            LogUtil.e("videoTagName:", "name:" + tag.getName());
            tabLayout.addTab(tab);
        }
    }

    /**
     * A VideoTag passes its id and name, so the list screen can load by id. A VideoSet passes its
     * title as both sort and name. Any other object starts the list screen with no extras.
     */
    private void skipToVideoList(Object object) {
        Intent intent = new Intent(this, NewVideoListActivity.class);
        if (object instanceof VideoTag){
            VideoTag tag = (VideoTag) object;
            intent.putExtra("id", tag.getId());
            intent.putExtra("name", tag.getName());
        }else if (object instanceof VideoSet){
            VideoSet set = (VideoSet) object;
            intent.putExtra("sort", set.getTitle());
            intent.putExtra("name", set.getTitle());
        }
        startActivity(intent);
    }

    private void skipToVideoInfo(Video video) {
        Intent intent = new Intent(this, VideoPlayActivity.class);
        intent.putExtra("video", video);
        intent.putExtra("fromChat", fromChat);
        // The recipient extra is added only when a name is set.
        if (!TextUtils.isEmpty(toUserName)) {
            intent.putExtra("shareToUserName", toUserName);
        }
        startActivity(intent);
    }

    @OnClick(R.id.tv_all)
    public void onClick() {
        // A fixed label goes in as both sort and title, so the list screen loads by sort.
        Intent intent = new Intent(this, NewVideoListActivity.class);
        intent.putExtra("sort", "轮播");
        intent.putExtra("name", "轮播");
        startActivity(intent);
    }
}
