/*
 * Pairs two caller-owned lists by position: getItem reads fragments and getPageTitle reads titles.
 * getCount follows the fragment list only.
 */
package cn.zenmedor.ipad.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Tab pager whose titles come from their own list; titles and fragments share positions.
 */
public class MyAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private List<? extends Fragment> fragments;

    public MyAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as fragments. Otherwise, asking for the title of a page
        // past its end throws.
        return titles.get(position);
    }
}
