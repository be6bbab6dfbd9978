/*
 * Shows the student's homework in two tabs. initData creates an unfinished fragment and a finished
 * fragment and hands them to MyPagerAdapter. It then links the TabLayout to the ViewPager, so each
 * tab switches the matching page.
 */
package cn.zenmedor.ipad.activity.school.homework;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BasicActivity;
import cn.zenmedor.ipad.fragment.homework.StuHomeWorkDoingFragment;
import cn.zenmedor.ipad.fragment.homework.StuHomeWorkOverFragment;

import java.util.ArrayList;

@Deprecated
public class StuHomeWorkActivity extends BasicActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tab)
    TabLayout tab;

    private ArrayList<BaseFragment> fragments;
    private PagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_fragment);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        super.initData();
        initToolbar(toolbar, false, true, "我的作业");

        fragments = new ArrayList<>();

        StuHomeWorkOverFragment overFragment = new StuHomeWorkOverFragment();
        overFragment.setTitle("已完成");
        StuHomeWorkDoingFragment doingFragment = new StuHomeWorkDoingFragment();
        doingFragment.setTitle("未完成");
        // The doing fragment is added first, so "未完成" is the first page and "已完成" the second.
        fragments.add(doingFragment);
        fragments.add(overFragment);

        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count of 2, so a page that has been created is kept alive when
        // the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tab.setupWithViewPager(viewPager);

    }

}
