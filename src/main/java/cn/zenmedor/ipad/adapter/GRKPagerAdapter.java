/*
 * Wraps a caller-owned fragment list for FragmentPagerAdapter. getItem and getPageTitle read it by
 * position, and getCount reports its size.
 */
package cn.zenmedor.ipad.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zenmedor.ipad.base.BaseFragment;

import java.util.List;

/**
 * Tab pager of fragments in list order, each tab showing its fragment's title: the exam-resource
 * tabs (works, pictures, videos, ...), and through CustomFragmentPagerAdapter and MyPagerAdapter the
 * contacts and other tab pages.
 */
public class GRKPagerAdapter<T extends BaseFragment> extends FragmentPagerAdapter {
    /**
     * The caller's list is stored as given rather than copied. A null list gives zero pages,
     * though a position lookup on it would still throw.
     */
    private List<? extends T> fragments;

    public GRKPagerAdapter(FragmentManager fm, List<? extends T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public T getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
