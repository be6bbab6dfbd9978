package cn.zenmedor.ipad.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zenmedor.ipad.base.BaseFragment;

import java.util.List;

/**
 * Pager of the exam-resource tabs (works, pictures, videos, ...): the list order is the tab order
 * and each tab shows its fragment's title.
 */
public class GRKPagerAdapter<T extends BaseFragment> extends FragmentPagerAdapter {
    private List<T> fragments;

    public GRKPagerAdapter(FragmentManager fm, List<T> fragments) {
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
