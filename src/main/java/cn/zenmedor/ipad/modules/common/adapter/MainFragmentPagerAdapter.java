/*
 * Supplies pages to a view pager from a list of fragments handed in by the caller, kept by
 * reference, so the count and items reflect that list whenever the pager asks. Titles come from
 * the fragment itself when it is a BaseFragment or BaseFragmentMVP; any other fragment, or a
 * position past the end, gets an empty title.
 */
package cn.zenmedor.ipad.modules.common.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import cn.zenmedor.ipad.base.BaseFragment;
import cn.zenmedor.ipad.base.BaseFragmentMVP;
import cn.zenmedor.ipad.util.LogUtil;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragmentList;

    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list yields null instead of a fragment; otherwise the position is used
        // directly as a list index.
        if (fragmentList != null && fragmentList.size() > 0) {
            return fragmentList.get(position);
        }
        return null;
    }

    public List<Fragment> getFragmentList() {
        return this.fragmentList;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        LogUtil.w("getPagTitle", "getPagTitle............");
        // size() - 1 >= position keeps the lookup in range: with three fragments, positions 0 to 2
        // are read and 3 falls through to the empty title.
        if (fragmentList != null && fragmentList.size() - 1 >= position) {
            Fragment fragment = fragmentList.get(position);
            if (fragment instanceof BaseFragment) {
                return ((BaseFragment) fragment).getTitle();
            } else if (fragment instanceof BaseFragmentMVP) {
                return ((BaseFragmentMVP) fragment).getTitle();
            }
        }
        return "";
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }
}
