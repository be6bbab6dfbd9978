/*
 * Shows a video home screen: a cycling banner built from the first video set the server returns,
 * and a vertical list of the remaining sets. A right drawer plays a chosen video with its title,
 * description and a recommendation grid. Home data arrives through VideoHelper, and parseVideoSets
 * splits it between the banner and the list adapter. Banner and grid picks both go through
 * initRight, which reloads the single shared player and opens the drawer. The player is released
 * when the drawer closes, when the activity stops and before another video is loaded.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.video.VideoBannerPagerAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCarouselChildAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCarouselContentAdapter;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSet;
import cn.zenmedor.ipad.ui.FullyRecyclerView;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.ImageViewUtils;
import cn.zenmedor.ipad.util.LogUtil;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.util.VideoUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayer;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;
import cn.zenmedor.ipad.video.TxVideoPlayerController;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@Deprecated
public class VideoCarouselActivity extends BasicActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; the fields stay package-visible so the binder can
     * assign them.
     */
    @Bind(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @Bind(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.ll_tag)
    LinearLayout llTag;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.recycler_view_recommend)
    FullyRecyclerView recyclerViewRecommend;
    @Bind(R.id.right_drawer)
    FrameLayout rightDrawer;
    @Bind(R.id.h_infinite_viewpager)
    HorizontalInfiniteCycleViewPager hInfiniteViewpager;
    @Bind(R.id.recycler_view_content)
    RecyclerView recyclerViewContent;

    private VideoBannerPagerAdapter bannerPagerAdapter;
    private VideoCarouselContentAdapter carouselContentAdapter;
    private VideoCarouselChildAdapter carouselChildAdapter;

    private VideoHelper videoHelper;

    /**
     * Built on the first initRight and reused for every later video, so the share button and cover
     * scaling are set only once.
     */
    private TxVideoPlayerController controller;
    @Bind(R.id.ib_back)
    ImageButton ibBack;
    @Bind(R.id.iv_close)
    ImageView ivClose;

    /**
     * Holds the parsed home sets; once parseVideoSets has run on a non-empty reply, it no longer
     * contains the banner set, since index 0 is removed.
     */
    private List<VideoSet> videoSets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_carousel);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // With swiping locked, the drawer opens only through openDrawer in initRight, and it
        // closes through the back key or the close button.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);  //锁定侧滑抽屉
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Releasing here, once the drawer has fully closed, stops playback however the
                // drawer was shut.
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; setVideoContent fills it once the home request answers.
        carouselContentAdapter = new VideoCarouselContentAdapter(this, fromChat, toUserName, null);
        recyclerViewContent.setAdapter(carouselContentAdapter);
        carouselContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoSet videoSet = carouselContentAdapter.getData().get(position);
                // A set without a title cannot be opened, because the title is the only extra
                // passed to the list screen; such taps show an error toast instead.
                if (videoSet != null && !TextUtils.isEmpty(videoSet.getTitle())) {
                    Intent intent = new Intent(VideoCarouselActivity.this, VideoDrawerListActivity.class)
                            .putExtra("intentTitle", videoSet.getTitle());
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(VideoCarouselActivity.this, "信息异常!");
                }
            }
        });

        // Recommendations show two videos per row, and each tap indexes the adapter's current
        // data.
        recyclerViewRecommend.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recyclerViewRecommend.setNestedScrollingEnabled(false);
        carouselChildAdapter = new VideoCarouselChildAdapter(this, null);
        carouselChildAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid picks pass false, so the recommendation list is not refetched and stays in
                // place while another video plays.
                initRight(carouselChildAdapter.getData().get(position), false);
            }
        });
        recyclerViewRecommend.setAdapter(carouselChildAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The helper is created only if not already set, and then kept for later requests.
        if (videoHelper == null) videoHelper = new VideoHelper();
        getVideoHomeData();
    }

    /**
     * 获取主页数据
     */
    private void getVideoHomeData() {
        // Both the cached reply and the network reply are parsed, so the screen may fill twice,
        // with the network reply replacing the cached one.
        videoHelper.getVideoIndexV2(member, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                parseVideoSets(s);
            }

            @Override
            public void onCacheSuccess(String s, Call call) {
                super.onCacheSuccess(s, call);
                parseVideoSets(s);
            }
        });
    }

    private void parseVideoSets(String s) {
        try {
            // A malformed body or a missing root array makes these calls throw; the exception is
            // only printed.
            JSONObject jsonObject = JSONObject.parseObject(s);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            jsonArray.size();
            videoSets = JSONArray.parseArray(jsonArray.toJSONString(), VideoSet.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //第一组作为轮播图,其余作为内容列表
        if (videoSets != null && videoSets.size() > 0) {
            // Example: five sets from the server give a banner from set 0's videos and a content
            // list of the other four, because remove(0) shifts them down before the list is handed
            // over.
            setVideoBanner(videoSets.get(0).getList());
            videoSets.remove(0);
            setVideoContent(videoSets);
        }
    }

    /**
     * 视频轮播图
     */
    private void setVideoBanner(final List<Video> videos) {
        // The adapter is built from the list passed in each call, the list that the click
        // listener indexes, so the cached and the network answer each show their own banner.
        bannerPagerAdapter = new VideoBannerPagerAdapter(this, videos, null);
        hInfiniteViewpager.setAdapter(bannerPagerAdapter);
        bannerPagerAdapter.setOnPhotoItemClickListener(new VideoBannerPagerAdapter.OnPhotoItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                initRight(videos.get(position), true);
            }
        });
    }

    /**
     * 视频内容
     */
    private void setVideoContent(List<VideoSet> videoSets) {
        // setNewData replaces the whole list shown rather than appending to it.
        carouselContentAdapter.setNewData(videoSets);
    }

    /**
     * Loads one video into the drawer player. It requires a video attachment, since that
     * attachment's remote path feeds both setUp and the duration lookup.
     */
    public void initRight(Video video, boolean showRecommend) {
        // Releasing first stops any video already playing before the player is pointed at the new
        // path.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        tvTitle.setText(video.getTitle());
        niceVideoPlayer.setUp(video.getVideoAtta().getFileRemotePath(), null);
        if (controller == null) {
            controller = new TxVideoPlayerController(this);
            controller.findViewById(R.id.share).setVisibility(View.GONE);
            controller.imageView().setScaleType(ImageView.ScaleType.CENTER);
            niceVideoPlayer.setController(controller);
        }
        // The black background fills the space that CENTER scaling leaves around the cover while
        // it loads. A video without a cover keeps the black background alone.
        controller.imageView().setBackgroundColor(Color.parseColor("#000000"));
        // The cover is requested at a width of 400 dp converted to pixels, and a black placeholder
        // shows until it arrives.
        if (video.getCoverAtta() != null)
            Glide.with(this)
                    .load(ImageViewUtils.getAutoImageSizeUrl(video.getCoverAtta().getFileRemotePath(),
                            DensityUtil.dip2px(VideoCarouselActivity.this, 400)))
                    .placeholder(Color.parseColor("#000000"))
                    .into(controller.imageView());
        controller.setTitle(video.getTitle());
        VideoUtil.setVideoDuration(video.getVideoAtta().getFileRemotePath(), controller);
        tvDesc.setText(video.getDesc());
        // Checking first means a pick made while the drawer is already open swaps its contents
        // without replaying the open animation.
        if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.openDrawer(Gravity.RIGHT, true);
        }
        // Only banner picks whose series is 0 or missing fetch recommendations. Other picks leave
        // the grid showing its previous list.
        if (showRecommend && (video.getSeries() == null || video.getSeries() == 0)) {
            getRecommendVideoList(video);
        }
    }

    /**
     * Asks for the chosen video's details and shows only the videos of the first returned set in
     * the grid.
     */
    private void getRecommendVideoList(Video video) {
        videoHelper.getVideoInfo(video.getId(), new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                List<VideoSet> videoRecommendSets = null;
                try {
                    JSONObject jsonObject = JSONObject.parseObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("root");
                    videoRecommendSets = JSONArray.parseArray(jsonArray.toJSONString(), VideoSet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("ERROR:", "ERROR TO PARSE DATA!");
                }
                // A parse failure leaves the list null, and an empty list makes get(0) throw,
                // which is caught; either way the grid keeps its earlier videos.
                if (videoRecommendSets != null) {
                    try {
                        carouselChildAdapter.setNewData(videoRecommendSets.get(0).getList());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Errors fall through to the default callback handling, leaving the grid
                // unchanged.
                super.onError(call, response, e);
            }
        });
    }

    @Override
    protected void onStop() {
        // onStop covers both leaving for another screen and going to the background, so the player
        // is released whenever the screen is hidden.
        super.onStop();
        //页面跳转时
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // 抽屉打开时按返回键优先关闭抽屉
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT, true);
            return;
        }
        super.onBackPressed();
    }

    @OnClick({R.id.ib_back, R.id.iv_close, R.id.iv_filtrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.iv_filtrate:
                // The filter button opens the list screen with no title extra, unlike content-list
                // taps, which pass one.
                Intent intent = new Intent(VideoCarouselActivity.this, VideoDrawerListActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_close:
                // Closing here fires onDrawerClosed, which releases the player.
                if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.closeDrawer(Gravity.RIGHT, true);
                }
                break;
        }
    }
}
