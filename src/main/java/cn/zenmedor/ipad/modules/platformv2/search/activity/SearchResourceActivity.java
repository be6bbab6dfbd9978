/*
 * Shows the results of one search across five tabs: works, pictures, videos, books and courseware.
 * The search text arrives as the "searchContent" intent extra. initView builds the five result
 * fragments, hands each that text, puts them in a pager and links the tab strip to it. initData
 * then shows the same text as the page title, which depends on initView having run first. The back
 * button closes the page.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseCompatActivity;
import cn.zenmedor.ipad.modules.common.adapter.MainFragmentPagerAdapter;
import cn.zenmedor.ipad.modules.platformv2.search.fragment.SearchBookFragment;
import cn.zenmedor.ipad.modules.platformv2.search.fragment.SearchCourseWareFragment;
import cn.zenmedor.ipad.modules.platformv2.search.fragment.SearchPictureFragment;
import cn.zenmedor.ipad.modules.platformv2.search.fragment.SearchVideoFragment;
import cn.zenmedor.ipad.modules.platformv2.search.fragment.SearchWorkFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索资源汇总页面
 *
 */
public class SearchResourceActivity extends BaseCompatActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Set only inside initFragments, so it stays null until initView has run.
     */
    String searchContent; // 搜索的内容
    MainFragmentPagerAdapter fragmentPagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list order becomes the tab order: work is index 0 and courseware is index 4.
        viewPager.setAdapter
                (fragmentPagerAdapter = new MainFragmentPagerAdapter(getSupportFragmentManager(), initFragments())); // viewPager加载adapter
        // With five pages, a limit of 5 keeps every other page within range from any position, so
        // all five fragments load at once and none is destroyed on swipe.
        viewPager.setOffscreenPageLimit(fragmentPagerAdapter.getCount()); // 预加载全部页面fragment
        // Must come after setAdapter, because the tabs are built from the pager's adapter at this
        // point.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 初始化各类搜索结果fragment
     */
    private List<Fragment> initFragments() {
        // getStringExtra returns null when the extra is absent, and that null is then passed on to
        // every fragment and to the title.
        searchContent = getIntent().getStringExtra("searchContent");
        // All five fragments share this single Bundle instance, so a change to one fragment's
        // arguments is seen by all of them.
        Bundle mArgument = new Bundle();
        mArgument.putString("searchContent", searchContent);

        List<Fragment> fragments = new ArrayList<>();

        SearchWorkFragment workFragment = new SearchWorkFragment();
        workFragment.setTitle(getString(R.string.work));
        workFragment.setArguments(mArgument);
        fragments.add(workFragment);

        SearchPictureFragment pictureFragment = new SearchPictureFragment();
        pictureFragment.setTitle(getString(R.string.picture));
        pictureFragment.setArguments(mArgument);
        fragments.add(pictureFragment);

        SearchVideoFragment videoFragment = new SearchVideoFragment();
        videoFragment.setTitle(getString(R.string.video));
        videoFragment.setArguments(mArgument);
        fragments.add(videoFragment);

        SearchBookFragment bookFragment = new SearchBookFragment();
        bookFragment.setTitle(getString(R.string.book));
        bookFragment.setArguments(mArgument);
        fragments.add(bookFragment);

        SearchCourseWareFragment courseWareFragment = new SearchCourseWareFragment();
        courseWareFragment.setTitle(getString(R.string.course_ware));
        courseWareFragment.setArguments(mArgument);
        fragments.add(courseWareFragment);


        return fragments;
    }


    @Override
    protected void initData() {
        // Depends on searchContent having been read by initFragments during initView.
        tvTitle.setText(searchContent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_resource;
    }


    @OnClick({R.id.ib_back})
    public void onViewClicked(View view) {
        // Only ib_back is handled; a click from any other id does nothing.
        switch (view.getId()) {
            case R.id.ib_back: // 页面返回
                onBackPressed();
                break;
        }
    }
}
