/*
 * Tabbed resource browser with eight nested pages built from the V2 page classes, search and
 * tag-filter buttons, and an AI button that opens a web page. initData builds and links the pager
 * and tab strip, then reads the AI address from preferences into aiUrl. It shows the AI button
 * only when that address is non-empty. onViewClicked later sends that same stored address to the
 * web screen, so the address stays fixed until initData runs again.
 */
package cn.zenmedor.ipad.modules.platformv2.main.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.activity.H5WebUrlActivity;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.fragment.BookMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.contrast.fragment.ContrastMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.courseware.fragment.CourseWareMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.KinestateMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.Picture3DMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.PictureMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.search.activity.ResourceSearchActivity;
import cn.zenmedor.ipad.modules.platformv2.search.activity.ResourceTagActivity;
import cn.zenmedor.ipad.modules.platformv2.video.fragment.VideoMainFragmentV2;
import cn.zenmedor.ipad.modules.platformv2.work.fragment.WorkMainFragmentV2;
import cn.zenmedor.ipad.util.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformMainFragmentV3 extends BaseFragmentLazy {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * This bound view's visibility is set in initData from aiUrl.
     */
    @Bind(R.id.ivAi)
    ImageView ivAi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_main_v3;
    }

    @Override
    public int getTabResId() {
        return R.layout.tab_navigation_main_platform;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        final MainFragmentPagerAdapter fragmentPagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // The limit equals the page count, eight, so no page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        // With the empty default, an unset preference leaves the AI button hidden.
        aiUrl = PrefUtils.getString(getContext(), "aiUrl", "");
        // TextUtils.isEmpty treats null and "" alike, so either one hides the button with GONE,
        // which also removes its space from the layout.
        if (!TextUtils.isEmpty(aiUrl)) {
            ivAi.setVisibility(View.VISIBLE);
        } else {
            ivAi.setVisibility(View.GONE);
        }
    }
    /**
     * Holds the address read in initData; it stays null until initData runs, and the AI click
     * passes it on.
     */
    String aiUrl;

    /**
     * Uses the same tab order and titles as the older fragment, built from the V2 page classes,
     * with positions running from 0 (work) to 7 (the last page).
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();

        WorkMainFragmentV2 workFragment = new WorkMainFragmentV2();
        workFragment.setTitle(getString(R.string.work));
        fragments.add(workFragment);

        PictureMainFragmentV2 pictureFragment = new PictureMainFragmentV2();
        pictureFragment.setTitle(getString(R.string.picture));
        fragments.add(pictureFragment);

        VideoMainFragmentV2 videoFragment = new VideoMainFragmentV2();
        videoFragment.setTitle(getString(R.string.video));
        fragments.add(videoFragment);

        BookMainFragmentV2 bookFragment = new BookMainFragmentV2();
        bookFragment.setTitle(getString(R.string.book));
        fragments.add(bookFragment);

        CourseWareMainFragmentV2 courseWareFragment = new CourseWareMainFragmentV2();
        courseWareFragment.setTitle(getString(R.string.course_ware));
        fragments.add(courseWareFragment);

        ContrastMainFragmentV2 contrastFragment = new ContrastMainFragmentV2();
        contrastFragment.setTitle("对画");
        fragments.add(contrastFragment);

        Picture3DMainFragmentV2 picture3dFragment = new Picture3DMainFragmentV2();
        picture3dFragment.setTitle("3D");
        fragments.add(picture3dFragment);
        KinestateMainFragmentV2 kinestateFragment = new KinestateMainFragmentV2();
        kinestateFragment.setTitle("动态");
        fragments.add(kinestateFragment);

        return fragments;
    }

    @OnClick({R.id.ib_search, R.id.ib_filter,R.id.ivAi})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_search) {
            startActivity(new Intent(getContext(), ResourceSearchActivity.class));
        } else if (view.getId() == R.id.ib_filter) {
            startActivity(new Intent(getContext(), ResourceTagActivity.class));
        } else if (view.getId() == R.id.ivAi) {
            startActivity(new Intent(getContext(), H5WebUrlActivity.class).putExtra("url",aiUrl));
        }
    }

}
