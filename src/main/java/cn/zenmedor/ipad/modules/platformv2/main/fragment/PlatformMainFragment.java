/*
 * Fragment form of the tabbed resource browser: eight pages in a pager nested inside this
 * fragment, with search and tag-filter buttons. The binder fills the view fields, and initData
 * then builds the pages and links the pager and tab strip. Unlike the activity, it reads no
 * starting page, so the first page shows.
 */
package cn.zenmedor.ipad.modules.platformv2.main.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentLazy;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.platformv2.book.fragment.BookMainFragment;
import cn.zenmedor.ipad.modules.platformv2.contrast.fragment.ContrastMainFragment;
import cn.zenmedor.ipad.modules.platformv2.courseware.fragment.CourseWareMainFragment;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.KinestateMainFragment;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.Picture3DMainFragment;
import cn.zenmedor.ipad.modules.platformv2.picture.fragment.PictureMainFragment;
import cn.zenmedor.ipad.modules.platformv2.search.activity.ResourceSearchActivity;
import cn.zenmedor.ipad.modules.platformv2.search.activity.ResourceTagActivity;
import cn.zenmedor.ipad.modules.platformv2.video.fragment.VideoMainFragment;
import cn.zenmedor.ipad.modules.platformv2.work.fragment.WorkMainFragment;

import java.util.ArrayList;
import java.util.List;

public class PlatformMainFragment extends BaseFragmentLazy {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_platform_main_v2;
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
        // getChildFragmentManager is used because the pages are nested inside this fragment,
        // whereas the activity form passes the activity's own manager.
        final MainFragmentPagerAdapter fragmentPagerAdapter = new MainFragmentPagerAdapter(getChildFragmentManager(), initFragment());
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count (eight) keeps every page alive once created, so swiping
        // back does not rebuild it.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

    }

    /**
     * Holds the same first seven pages as the activity, in the same order, plus a last page; only
     * the first five titles come from string resources.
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
        // This eighth page sits at position 7; the offscreen limit grows with added pages because
        // it reads getCount.
        KinestateMainFragment kinestateFragment = new KinestateMainFragment();
        kinestateFragment.setTitle("动态");
        fragments.add(kinestateFragment);

        return fragments;
    }

    @OnClick({R.id.ib_search, R.id.ib_filter})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ib_search) {
            startActivity(new Intent(getContext(), ResourceSearchActivity.class));
        } else if (view.getId() == R.id.ib_filter) {
            startActivity(new Intent(getContext(), ResourceTagActivity.class));
        }
    }

}
