package cn.zenmedor.ipad.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zenmedor.ipad.base.BaseFragment;

import java.util.List;

/**
 * Contacts pager: one page per fragment, the tab text is the fragment's title.
 */
public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;

    public CustomFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public BaseFragment getItem(int position) {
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
