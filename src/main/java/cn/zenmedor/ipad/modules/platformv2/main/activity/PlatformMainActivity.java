/*
 * Hosts a swipeable set of seven resource pages under a tab strip, plus back and search buttons.
 * The generated binder fills the two view fields before initData uses them. initData builds the
 * page list, attaches it to the pager and links the tab strip, then jumps to the page named by the
 * launching intent's "moduleName" extra. The numbers in getPositionByModuleName must match the
 * order in which initFragment adds pages.
 */
package cn.zenmedor.ipad.modules.platformv2.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.fragment.BookMainFragment;
import cn.zenmedor.ipad.modules.platformv2.contrast.fragment.ContrastMainFragment;
import cn.zenmedor.ipad.modules.platformv2.courseware.fragment.CourseWareMainFragment;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.Picture3DMainFragment;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.PictureMainFragment;
import cn.zenmedor.ipad.modules.platformv2.search.activity.ResourceSearchActivity;
import cn.zenmedor.ipad.modules.platformv2.video.fragment.VideoMainFragment;
import cn.zenmedor.ipad.modules.platformv2.work.fragment.WorkMainFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatformMainActivity extends BaseCompatActivity {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_platform_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        final MainFragmentPagerAdapter fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // Keeping as many offscreen pages as there are pages (seven here) means no page fragment
        // is torn down when the user swipes away from it.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        // With no extra, moduleName is null; switching on a null String throws
        // NullPointerException, which the empty catch absorbs, so the pager stays on its first
        // page.
        String moduleName = getIntent().getStringExtra("moduleName");
        try {
            viewPager.setCurrentItem(getPositionByModuleName(moduleName));
        } catch (Exception e) {
        }

    }

    /**
     * Maps a module name to its page index: "book" gives 3, the fourth page added by initFragment.
     * Unknown names fall back to 0, and so do the last two pages (5 and 6), which have no name
     * here.
     */
    private int getPositionByModuleName(String moduleName) {
        switch (moduleName) {
            case "work":
                return 0;
            case "picture":
                return 1;
            case "video":
                return 2;
            case "book":
                return 3;
            case "courseWare":
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Builds the pages in tab order; positions 0 to 4 are the ones getPositionByModuleName can
     * select, while the last two take literal titles instead of string resources.
     */
    private List<Fragment> initFragment() {
        List<Fragment> fragments = new ArrayList<>();

        WorkMainFragment workFragment = new WorkMainFragment();
        workFragment.setTitle(getString(R.string.work));
        fragments.add(workFragment);

        PictureMainFragment pictureFragment = new PictureMainFragment();
        pictureFragment.setTitle(getString(R.string.picture));
        fragments.add(pictureFragment);

        VideoMainFragment videoFragment = new VideoMainFragment();
        videoFragment.setTitle(getString(R.string.video));
        fragments.add(videoFragment);

        BookMainFragment bookFragment = new BookMainFragment();
        bookFragment.setTitle(getString(R.string.book));
        fragments.add(bookFragment);

        CourseWareMainFragment courseWareFragment = new CourseWareMainFragment();
        courseWareFragment.setTitle(getString(R.string.course_ware));
        fragments.add(courseWareFragment);

        ContrastMainFragment contrastFragment = new ContrastMainFragment();
        contrastFragment.setTitle("对画");
        fragments.add(contrastFragment);

        Picture3DMainFragment picture3dFragment = new Picture3DMainFragment();
        picture3dFragment.setTitle("3D");
        fragments.add(picture3dFragment);

        return fragments;
    }

    @OnClick({R.id.ib_back, R.id.ib_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
            case R.id.ib_search:
                startActivity(new Intent(this, ResourceSearchActivity.class));
                break;
            default:
                break;
        }
    }
}
