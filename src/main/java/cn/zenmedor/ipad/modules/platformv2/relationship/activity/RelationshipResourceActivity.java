/*
 * Shows resources related to one content item as six tabbed fragments in a ViewPager. initView
 * builds the pages from initFragments, which reads contentId from the launching Intent and hands
 * it to every fragment, then links the TabLayout to the pager. The back button, wired by the
 * generated binder, closes the screen through onViewClicked.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.activity;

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
import cn.zenmedor.ipad.modules.platformv2.relationship.fragment.RelationBookFragment;
import cn.zenmedor.ipad.modules.platformv2.relationship.fragment.RelationCourseWareFragment;
import cn.zenmedor.ipad.modules.platformv2.relationship.fragment.RelationPictureFragment;
import cn.zenmedor.ipad.modules.platformv2.relationship.fragment.RelationStepImageFragment;
import cn.zenmedor.ipad.modules.platformv2.relationship.fragment.RelationVideoFragment;
import cn.zenmedor.ipad.modules.platformv2.relationship.fragment.RelationWorkFragment;

import java.util.ArrayList;
import java.util.List;

public class RelationshipResourceActivity extends BaseCompatActivity {
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Built in initView from the fragment list; its getCount sets the off-screen page limit.
     */
    MainFragmentPagerAdapter fragmentPagerAdapter;
    /**
     * Taken from the Intent extra "contentId", or 0 when the extra is absent.
     */
    int contentId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relationship_resource;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragments());
        viewPager.setAdapter(fragmentPagerAdapter);
        // Setting the limit to the page count keeps every page alive once loaded, so switching
        // tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount());// 预先加载数量
        // Tabs are created from the adapter's page titles and follow the pager's selection.
        tabLayout.setupWithViewPager(viewPager);
    }

    private List<Fragment> initFragments() {
        contentId = getIntent().getIntExtra("contentId", 0);
        // One Bundle instance is given to all six fragments, so each reads the same contentId.
        Bundle bundle = new Bundle();
        bundle.putInt("contentId", contentId);
        List<Fragment> fragments = new ArrayList<>();

        // The order of adding fixes the page order: work, picture, video, book, course ware, then
        // step image.
        RelationWorkFragment workFragment = new RelationWorkFragment();
        workFragment.setTitle(getString(R.string.work));
        workFragment.setArguments(bundle);
        fragments.add(workFragment);

        RelationPictureFragment pictureFragment = new RelationPictureFragment();
        pictureFragment.setTitle(getString(R.string.picture));
        pictureFragment.setArguments(bundle);
        fragments.add(pictureFragment);

        RelationVideoFragment videoFragment = new RelationVideoFragment();
        videoFragment.setTitle(getString(R.string.video));
        videoFragment.setArguments(bundle);
        fragments.add(videoFragment);

        RelationBookFragment bookFragment = new RelationBookFragment();
        bookFragment.setTitle(getString(R.string.book));
        bookFragment.setArguments(bundle);
        fragments.add(bookFragment);

        RelationCourseWareFragment courseWareFragment = new RelationCourseWareFragment();
        courseWareFragment.setTitle(getString(R.string.course_ware));
        courseWareFragment.setArguments(bundle);
        fragments.add(courseWareFragment);

        RelationStepImageFragment stepImageFragment = new RelationStepImageFragment();
        stepImageFragment.setTitle(getString(R.string.step_image));
        stepImageFragment.setArguments(bundle);
        fragments.add(stepImageFragment);

        return fragments;
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked(View view) {
        // Only the back button id is handled; any other view passed here does nothing.
        switch (view.getId()) {
            case R.id.ib_back:
                onBackPressed();
                break;
        }
    }
}
