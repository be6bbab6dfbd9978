/*
 * Feeds a ViewPager from a caller-supplied list of fragments and a parallel list of tab titles
 * that share the same positions. Because getItemPosition always reports POSITION_NONE, each
 * notifyDataSetChanged makes the pager drop and rebuild its pages instead of reusing them.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 适配器
 *
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the caller's list by reference, so getCount follows whatever size that list has.
     */
    private List<Fragment> mFragments;
    //增加标题
    private List<String> mStringTitle;

    public ViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> stringTitle) {
        super(fragmentManager);
        this.mFragments = fragments;
        this.mStringTitle = stringTitle;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // stringTitle must have at least as many entries as the fragment list, or a tab label
        // lookup throws IndexOutOfBoundsException.
        return mStringTitle.get(position);
    }

    // 页面销毁交由父类处理
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}
