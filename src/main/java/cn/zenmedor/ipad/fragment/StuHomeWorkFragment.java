/*
 * Hosts two homework pages, unfinished and then finished, in a ViewPager driven by MyPagerAdapter
 * and linked to a TabLayout. All setup runs in initView right after binding, so the views exist
 * before the adapter is attached, and initData does nothing.
 */
package cn.zenmedor.ipad.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.adapter.MyPagerAdapter;
import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.fragment.homework.StuHomeWorkDoingFragment;
import cn.zenmedor.ipad.fragment.homework.StuHomeWorkOverFragment;
import cn.zenmedor.ipad.ui.HackyViewPager;

import java.util.ArrayList;

public class StuHomeWorkFragment extends BaseFragment {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.viewPager)
    HackyViewPager viewPager;
    private ArrayList<BaseFragment> fragments;
    private PagerAdapter pagerAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tab, container, false);
        ButterKnife.bind(this, rootView);
        initDataF();
        return rootView;
    }


    /**
     * Tab order follows list order rather than creation order, so doingFragment, added first, is
     * the leftmost tab.
     */
    private void initDataF() {
        fragments = new ArrayList<>();
        StuHomeWorkOverFragment overFragment = new StuHomeWorkOverFragment();
        overFragment.setTitle("已完成");
        StuHomeWorkDoingFragment doingFragment = new StuHomeWorkDoingFragment();
        doingFragment.setTitle("未完成");

        fragments.add(doingFragment);
        fragments.add(overFragment);
        // Uses this fragment's child manager, not the activity's fragment manager.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both pages stay alive when the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Called after setAdapter so the tabs are built from the attached adapter.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    protected void initData() {

    }
}
