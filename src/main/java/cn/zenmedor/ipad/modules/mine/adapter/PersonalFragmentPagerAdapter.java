/*
 * Serves a fixed list of fragments as pager pages, with a matching title list for the tabs. A null
 * list means no pages.
 */
package cn.zenmedor.ipad.modules.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PersonalFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;
    private List<String> mTitles;

    public PersonalFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> mTitles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        // A null or empty list returns null instead of indexing into it.
        if (null == fragmentList || fragmentList.size() <= 0) return null;
        return fragmentList.get(position);
    }

    public List<Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public int getCount() {
        // Page count follows only the fragment list; the title list is not checked.
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list needs an entry at every fragment position; it is indexed directly.
        return mTitles.get(position);
    }
}
