/*
 * Shows a video home screen with a banner pager of videos at the top, a list of video sets below,
 * and a search box that can be shown or hidden. initData loads the logged-in member, sets up the
 * list and the search handling, then calls getVideoHomeData. Both cached and network responses go
 * through parseVideoSets, which uses the first set's videos as the banner and the remaining sets
 * as the list. Search text that AesUtil.isNum accepts is looked up by code through
 * SearchByDrawCodeUtil; other text opens VideoSearchListActivity.
 */
package cn.zenmedor.ipad.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.video.VideoCarouselHomeActivity;
import cn.zenmedor.ipad.activity.video.VideoDrawerListActivity;
import cn.zenmedor.ipad.activity.video.VideoSearchListActivity;
import cn.zenmedor.ipad.adapter.video.VideoBannerPagerAdapter;
import cn.zenmedor.ipad.adapter.video.VideoCarouselContentAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.db.DBplayer;
import cn.zenmedor.ipad.okgo.StringHeaderCallback;
import cn.zenmedor.ipad.okgo.video.VideoHelper;
import cn.zenmedor.ipad.pojo.Member;
import cn.zenmedor.ipad.pojo.record.RecordHelper;
import cn.zenmedor.ipad.pojo.video.Video;
import cn.zenmedor.ipad.pojo.video.VideoSet;
import cn.zenmedor.ipad.ui.FullyRecyclerView;
import cn.zenmedor.ipad.util.AesUtil;
import cn.zenmedor.ipad.util.DensityUtil;
import cn.zenmedor.ipad.util.SearchByDrawCodeUtil;
import cn.zenmedor.ipad.util.ToastUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.zhy.magicviewpager.transformer.ScaleInTransformer;

import java.util.List;

/**
 * @des VideoFragment 影视
 */
public class VideoCarouselHomeFragment extends BaseFragment {
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    @Bind(R.id.recycler_view_content)
    FullyRecyclerView recyclerViewContent;
    @Bind(R.id.search_view)
    View searchView;
    @Bind(R.id.et_search)
    EditText etSearch;

    /**
     * False while the search box is hidden; searchEvent and onClick invert it with each toggle.
     */
    private boolean isSearchShow;
    /**
     * Holds the parsed sets once the banner set has been removed, or null when parsing fails.
     */
    private List<VideoSet> videoSets;
    private VideoHelper videoHelper;
    private VideoBannerPagerAdapter bannerPagerAdapter;
    private VideoCarouselContentAdapter carouselContentAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_carousel_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        if (videoHelper == null) {
            videoHelper = new VideoHelper();
        }
        member = new DBplayer<>(getActivity(), Member.class).queryByState(1);
        // Without a member nothing is set up and no data is requested, so the screen stays empty.
        if (member == null) return;
        if (DensityUtil.getScreenSize(getActivity()) < 7 ) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getActivity(), 160));
            params.leftMargin = DensityUtil.dip2px(getActivity(), 10);
            params.rightMargin = DensityUtil.dip2px(getActivity(), 10);
        }
        recyclerViewContent.setNestedScrollingEnabled(false);
        recyclerViewContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // fromChat and toUserName are not declared here; they are passed on to each screen opened
        // from this fragment.
        carouselContentAdapter = new VideoCarouselContentAdapter(getActivity(), fromChat, toUserName, null);
        recyclerViewContent.setAdapter(carouselContentAdapter);
        carouselContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The title is the only value sent to VideoDrawerListActivity, so a set without
                // one shows an error toast instead.
                VideoSet videoSet = carouselContentAdapter.getData().get(position);
                if (videoSet != null && !TextUtils.isEmpty(videoSet.getTitle())) {
                    String title = videoSet.getTitle();
                    startActivity(new Intent(getActivity(), VideoDrawerListActivity.class).
                            putExtra("intentTitle", title).putExtra("fromChat",fromChat)
                            .putExtra("shareToUserName", toUserName).putExtra("videoTitleType", 1));
                } else {
                    ToastUtil.showToast(getActivity(), "信息异常!");
                }
            }
        });
        // 设置搜索监听事件
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    String search = etSearch.getText().toString().trim();
                    // isNum runs only for non-empty text. When the text is numeric it starts a
                    // code search itself, and then no search list opens.
                    if (!TextUtils.isEmpty(search) && !isNum(search)) {
                        startActivity(new Intent(getActivity(), VideoSearchListActivity.class)
                                .putExtra("searchContent", search).putExtra("fromChat", fromChat)
                                .putExtra("shareToUserName", toUserName));
                    }
                    return true;
                }
                return false;
            }
        });
        getVideoHomeData();
    }

    /**
     * Has a side effect: for text that AesUtil.isNum accepts, it starts a lookup by code with the
     * current member and returns true.
     */
    public boolean isNum(String search) {
        if (AesUtil.isNum(search)) {
            SearchByDrawCodeUtil searchByDrawCodeUtil = new SearchByDrawCodeUtil
                    (getActivity(), member);
            searchByDrawCodeUtil.searchResByCode(search);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取影视首页数据
     */
    private void getVideoHomeData() {
        // Both callbacks parse the body, so the screen can fill first from cache and then again
        // from the network.
        videoHelper.getVideoIndexV2(member, new StringHeaderCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                parseVideoSets(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {
                super.onCacheSuccess(response);
                parseVideoSets(response.body());
            }
        });
    }

    private void parseVideoSets(String string) {
        try {
            JSONObject jsonObject = JSONObject.parseObject(string);
            JSONArray jsonArray = jsonObject.getJSONArray("root");
            // A missing root array gives null here, so size() throws and the catch leaves
            // videoSets null.
            jsonArray.size();
            videoSets = JSONArray.parseArray(jsonArray.toJSONString(), VideoSet.class);
        } catch (Exception e) {
            e.printStackTrace();
            videoSets = null;
        }
        // Example: with three sets, set 0 supplies the banner videos and sets 1 and 2 become the
        // list. A response with no sets changes neither.
        if (videoSets != null && videoSets.size() > 0) {
            VideoSet videoSet = videoSets.get(0);
            List<Video> bannerVideos =  videoSet.getList();
            setVideoBanner(bannerVideos);
            // Removing the banner set keeps it out of the content list.
            videoSets.remove(0);
            setVideoContent(videoSets);
        }
    }

    private void setVideoBanner(final List<Video> bannerVideos) {
        // The adapter and click listener hold the banner list they were created with, so a later
        // list rebuilds both.
        if (bannerPagerAdapter == null) {
            bannerPagerAdapter = new VideoBannerPagerAdapter(getActivity(), bannerVideos, null);
            // Keeps three pages on each side in memory, with 20 px between pages and a scale
            // effect during swipes.
            viewPager.setOffscreenPageLimit(3);
            viewPager.setPageMargin(20);
            viewPager.setAdapter(bannerPagerAdapter);
            viewPager.setPageTransformer(true, new ScaleInTransformer());
            bannerPagerAdapter.setOnPhotoItemClickListener(new VideoBannerPagerAdapter.OnPhotoItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Records the view, then passes the video to the host's initRight; the cast
                    // needs the host to be VideoCarouselHomeActivity, otherwise a
                    // ClassCastException is thrown.
                    RecordHelper.recordDetailsWithVideo(1, 1, 4, bannerVideos.get(position));
                    ((VideoCarouselHomeActivity)getActivity()).initRight(bannerVideos.get(position), true);
                }
            });
        } else {
            // Clearing the field sends the recursive call through the creation branch once.
            bannerPagerAdapter = null;
            setVideoBanner(bannerVideos);
        }
    }

    private void setVideoContent(List<VideoSet> videoSets) {
        // Replaces the whole list; it is called only after the banner set has been removed.
        carouselContentAdapter.setNewData(videoSets);
    }

    @Override
    public void searchEvent() {
        // Picks the new visibility from the current flag, then inverts the flag.
        searchView.setVisibility(isSearchShow ? View.GONE : View.VISIBLE);
        isSearchShow = !isSearchShow;
    }

    @OnClick(R.id.tv_search)
    public void onClick() {
        // Only toggles the box; unlike the editor action, it starts no search.
        searchView.setVisibility(isSearchShow ? View.GONE : View.VISIBLE);
        isSearchShow = !isSearchShow;
    }
}
