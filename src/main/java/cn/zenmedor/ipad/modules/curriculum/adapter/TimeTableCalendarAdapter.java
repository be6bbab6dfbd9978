/*
 * Supplies a fixed set of calendar pages, each a new TimeTableByCalendarFragment built by
 * newInstance from its page index.
 */
package cn.zenmedor.ipad.modules.curriculum.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.zenmedor.ipad.modules.curriculum.fragment.TimeTableByCalendarFragment;
import cn.zenmedor.ipad.timetable.adapter.SmartFragmentStatePagerAdapter;

//日历分页Adapter，每页对应一个TimeTableByCalendarFragment
public class TimeTableCalendarAdapter extends SmartFragmentStatePagerAdapter {

    public TimeTableCalendarAdapter(FragmentManager fm) {

        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return TimeTableByCalendarFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        // Page count is fixed, so getItem receives positions 0 to 299.
        return 300;
    }

}
