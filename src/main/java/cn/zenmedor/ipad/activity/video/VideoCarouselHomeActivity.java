/*
 * Hosts a tabbed pager of video sections. A video tab is always created, and live and school-live
 * tabs are added only when the organization's feature lookup returns "1" for them. initData builds
 * the first tab and starts the lookup; either callback, success or error, then calls initModel,
 * which hands the chat-share context to each fragment and only then attaches the adapter and tabs.
 * Page changes toggle the filter and search icons, and clicks are dispatched by view id. Stopping
 * the screen releases the shared video player.
 */
package cn.zenmedor.ipad.activity.video;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.course.CourseWebActivity;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCourseAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.video.LiveHomeFragmentV2;
import cn.zenmedor.ipad.fragment.video.VideoHomeFragment;
import cn.zenmedor.ipad.modules.school.live.fragment.SchoolLiveListFragment;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Posts;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoModelFunction;
import cn.zenmedor.ipad.pojo.video.VideoSyllabus;
import cn.zenmedor.ipad.ui.NoSlideViewpager;
import cn.zenmedor.ipad.util.PrefUtils;
import cn.zenmedor.ipad.util.ToastUtil;
import cn.zenmedor.ipad.video.NiceVideoPlayerManager;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class VideoCarouselHomeActivity extends BasicActivity {

    @Bind(R.id.view_pager)
    NoSlideViewpager viewPager;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Pages in tab order, so list index equals pager position; onViewClicked indexes it with
     * getCurrentItem, so it must be filled before the icons are used.
     */
    private ArrayList<BaseFragment> fragments;
    private MyPagerAdapter myPagerAdapter;
    private VideoHelper videoHelper;
    private VideoCourseAdapter videoCourseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_carousel_home);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // These inherited fields default to null and false when the extras are absent; they are
        // later copied into every fragment and forwarded to the screens opened from here.
        toUserName = getIntent().getStringExtra("shareToUserName");
        fromChat = getIntent().getBooleanExtra("fromChat", false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);

            }

            @Override
            public void onPageScrolled(int arg0, float dx, int dxPx) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Created with no data; an item click opens the course web page for that item's syllabus
        // with fromType 1, and does nothing when the item or its syllabus is null.
        videoCourseAdapter = new VideoCourseAdapter(this, null);
        videoCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoSyllabus item = videoCourseAdapter.getData().get(position);
                if (item == null) return;
                Posts syllabus = item.getSyllabus();
                if (syllabus != null) {
                    startActivity(new Intent(VideoCarouselHomeActivity.this,
                            CourseWebActivity.class)
                            .putExtra("post", syllabus)
                            .putExtra("fromType", 1));
                }
            }
        });
    }

    /**
     * Position 0, and any position above 2, shows both icons; 1 hides only the filter; 2 hides
     * both. Example: with only the video and school-live tabs, school-live sits at position 1, so
     * its filter icon is hidden.
     */
    private void selectPage(int index) {
        switch (index) {
            case 1:
                ivFiltrate.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                break;
            case 2:
                ivFiltrate.setVisibility(View.GONE);
                ivSearch.setVisibility(View.GONE);
                break;
            default:
                ivFiltrate.setVisibility(View.VISIBLE);
                ivSearch.setVisibility(View.VISIBLE);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_filtrate, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_filtrate:
                // The filter only acts on the video page; on the other pages a tap does nothing.
                if (fragments.get(viewPager.getCurrentItem()) instanceof VideoHomeFragment) {
                    Intent intent = new Intent();
                    intent.setClass(VideoCarouselHomeActivity.this, VideoDrawerListActivity.class);
                    if (fromChat)
                        intent.putExtra("fromChat", fromChat);
                    if (!TextUtils.isEmpty(toUserName))
                        intent.putExtra("shareToUserName", toUserName);
                    intent.putExtra("videoTitleType", 2);
                    startActivity(intent);
                }
                break;
            case R.id.iv_search:
                // Search is delegated to whichever page is showing; each fragment decides what
                // searchEvent does.
                fragments.get(viewPager.getCurrentItem()).searchEvent();
                break;
        }
    }

    @Override
    protected void initData() {
        super.initData();
        fragments = new ArrayList<BaseFragment>();
        // Added first, so the video tab is always position 0, whatever the lookup later adds.
        VideoHomeFragment videoHomeFragment = new VideoHomeFragment();
        videoHomeFragment.setTitle("视频");
        fragments.add(videoHomeFragment);
        // Created only once, so a repeated initData reuses the same helper.
        if (videoHelper == null) videoHelper = new VideoHelper();
        findLiveFunction();
    }

    private void findLiveFunction() {
        // The dialog is hidden in both callbacks before anything else runs.
        showDefaultLoadingDialog("请稍候···");
        videoHelper.findLiveFunction(member.getOrgId(), new StringHeaderCallback() {
            @Override public void onSuccess(Response<String> response) {
                hideDefaultLoadingDialog();
                JSONObject baseJsonObject = JSONObject.parseObject(response.body());
                // Each step is null-checked, so a missing body or missing root leaves function
                // null and only the video tab is shown.
                JSONObject root = baseJsonObject == null ? null : baseJsonObject.getJSONObject("root");
                VideoModelFunction function = root == null ? null : JSONObject.parseObject(root.toJSONString(), VideoModelFunction.class);
                if (function != null) {
                    String hhlLive = function.hhlLive;
                    // Only the exact string "1" enables a tab; live is appended before school
                    // live, which fixes their tab order.
                    if ("1".equals(hhlLive)) {
                        LiveHomeFragmentV2 liveHomeFragment = new LiveHomeFragmentV2();
                        liveHomeFragment.setTitle("直播");
                        fragments.add(liveHomeFragment);
                    }
                    String orgLive = function.orgLive;
                    if ("1".equals(orgLive)) {
                        SchoolLiveListFragment mSchoolLiveListFragment = new SchoolLiveListFragment();
                        mSchoolLiveListFragment.setTitle("校园直播");
                        fragments.add(mSchoolLiveListFragment);
                    }
                    String orgSignUp = function.orgSignUp;
                    // Stored only when the lookup parsed, so after a failure the previously saved
                    // value stays.
                    PrefUtils.putBoolean(VideoCarouselHomeActivity.this, "orgSignUp", "1".equals(orgSignUp));
                }
                // Runs after the optional tabs are appended, so the adapter is built on the final
                // list.
                initModel();
            }

            @Override public void onError(Response<String> response) {
                hideDefaultLoadingDialog();
                ToastUtil.showToast(VideoCarouselHomeActivity.this, "获取模块数据失败!");
                // A failed lookup still shows the screen, with just the video tab.
                initModel();
                super.onError(response);
            }
        });
    }

    private void initModel() {
        if (fragments != null && fragments.size() > 0) {
            for (BaseFragment fragment : fragments) {
                // Each fragment receives the chat-share context before the adapter is created.
                fragment.setFromChat(fromChat);
                fragment.setToUserName(toUserName);
            }
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(myPagerAdapter);
            // The limit equals the page count, so every page is kept alive; with three tabs the
            // limit is 3.
            viewPager.setOffscreenPageLimit(fragments.size());
            // Tabs are built from the adapter set just above, so this call has to come after
            // setAdapter.
            tab.setupWithViewPager(viewPager);
        }
    }

    public void initRight(Video video, boolean fullScreen) {
        // Playback happens in a separate activity that receives the video along with the
        // chat-share context.
        startActivity(new Intent(this, VideoDialogPlayActivity.class)
                .putExtra("video", video)
                .putExtra("shareToUserName", toUserName)
                .putExtra("fromChat", fromChat));
        // Zero resources turn off the open transition, so the player screen appears without
        // animation.
        overridePendingTransition(0, 0);
    }

    @Override protected void onStop() {
        super.onStop();
        // Releases the shared player whenever this screen stops, so playback does not continue
        // behind another activity.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }
}
