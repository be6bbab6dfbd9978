package cn.zenmedor.ipad.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.zenmedor.ipad.base.BaseFragment;

import java.util.List;

/**
 * Tab pager of BaseFragments in list order; each page's tab shows the fragment's title.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private List<? extends BaseFragment> fragments;

    public MyPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments) {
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

    /**
     * The module id the page at position was given with setModelId.
     */
    public int getModelId(int position) {
        return fragments.get(position).getModelId();
    }
}
