/*
 * Supplies a fixed 300 pages, each a TimeTableFragment created from its position. As a
 * FragmentStatePagerAdapter, it keeps fragments only for pages that are currently instantiated.
 */
package cn.zenmedor.ipad.timetable.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.zenmedor.ipad.timetable.fragment.TimeTableFragment;

public class TimeTablePagerAdapter extends SmartFragmentStatePagerAdapter {

    public TimeTablePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        return TimeTableFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 300;
    }
}
