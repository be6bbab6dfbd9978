/*
 * Shows one page of a calendar grid and lets the user either pick a single day or build a list of
 * date ranges, depending on a mode the host activity owns. initData asks the presenter for the
 * page's days, which come back through showCalendarList; that method fills the adapter and then
 * requests per-day colors, delivered to showMonthColorsList. In mode 0 a tap stores the day under
 * TIME_TABLE_CLICK_DATE and asks the host, through CalendarHandler, for that day's courses. In
 * mode 1 a tap edits the activity's shared range list through withInRange, outOfRange and
 * inclusive. The host must implement CalendarHandler and be a TimeTableByCalendarActivity.
 */
package cn.zenmedor.ipad.modules.curriculum.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.Bind;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.base.BaseFragmentNormal;
import cn.zenmedor.ipad.modules.curriculum.activity.TimeTableByCalendarActivity;
import cn.zenmedor.ipad.modules.curriculum.adapter.CurriculumCalendarItemAdapter;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumCalendarEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.MonthColorsEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.SaveDayContentEvent;
import cn.zenmedor.ipad.modules.curriculum.presenter.TimeTableCalendarPresenter;
import cn.zenmedor.ipad.modules.curriculum.viewfeatures.TimeTableCalendarView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;
import cn.zenmedor.ipad.util.CalendarDateUtil;
import cn.zenmedor.ipad.util.DateUtil;
import cn.zenmedor.ipad.util.PrefUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimeTableByCalendarFragment extends BaseFragmentNormal<TimeTableCalendarPresenter> implements TimeTableCalendarView, BaseQuickAdapter.OnItemChildClickListener {

    @Bind(R.id.recycler_view_calendar)
    RecyclerView recyclerViewCalendar;
    /**
     * Created on the first showCalendarList and reused afterwards; it is null until the presenter
     * delivers the first page, which is why setState and setUserVisibleHint check it.
     */
    CurriculumCalendarItemAdapter mCurriculumCalendarItemAdapter;
    OrgClasses orgClasses;
    /**
     * Host that owns the mode and the shared range list; set lazily when the page becomes visible
     * or on the first range-mode tap.
     */
    TimeTableByCalendarActivity parentActivity;
    /**
     * Taken from the attaching context; every day query goes through it.
     */
    CalendarHandler mCalendarHandler;
    /**
     * Page index passed to the presenter, read from the arguments with 150 used when the key is
     * absent.
     */
    int pageNum;
    int state = 0;
    /**
     * Set in onViewCreated so that setUserVisibleHint, which can be called before the view exists,
     * only syncs once the view is there.
     */
    boolean viewCreate = false;

    /**
     * The first callback loads the courses of a day given as a date string; the second displays
     * the range list after each range-mode tap.
     */
    public interface CalendarHandler {
        void queryDayCurriculumList(String date);

        void showDateRangeList(List<CurriculumTimeRangeEntity> rangeList);
    }

    /**
     * Keeps the page index in the arguments so it survives fragment re-creation; initData reads it
     * back.
     */
    public static TimeTableByCalendarFragment newInstance(int pageNum) {
        TimeTableByCalendarFragment fragment = new TimeTableByCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageNum", pageNum);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_time_table_by_canlendar;
    }

    /**
     * 可见时从父Activity同步state，并据此刷新适配器
     *
     * @param isVisibleToUser 是否可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && viewCreate) {
            parentActivity = (TimeTableByCalendarActivity) getActivity();
            if (parentActivity != null) {
                state = parentActivity.getState();
                if (mCurriculumCalendarItemAdapter != null) {
                    mCurriculumCalendarItemAdapter.setState(state);
                    // The stored click date and the activity's range list are shared by every
                    // page, so restoring them here makes a selection made on another page show up
                    // on this one.
                    if (state == 0) {
                        mCurriculumCalendarItemAdapter.setDate(PrefUtils.getString(getContext(), "TIME_TABLE_CLICK_DATE", ""));
                    }
                    if (state == 1) {
                        mCurriculumCalendarItemAdapter.setRangList(parentActivity.getDateRangeList());
                    }
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement CalendarHandler only logs the ClassCastException and
        // leaves mCalendarHandler null.
        try {
            mCalendarHandler = (CalendarHandler) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreate = true;
        // EventBus throws if the same subscriber registers twice, so the check matters when the
        // view is created again for the same fragment instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initView() {
        // Seven columns with scrolling disabled both ways, so the whole page is laid out at once;
        // the measured height is handed to the adapter in initCalendarView.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 7) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerViewCalendar.setLayoutManager(gridLayoutManager);
    }

    @Override
    protected void initData() {
        // With no class stored, the calendar still loads but initCalendarView requests no colors.
        orgClasses = PrefUtils.getObject(mActivity, "TIME_TABLE_CLASS", OrgClasses.class);
        mPresenter = new TimeTableCalendarPresenter(mActivity, this);
        if (getArguments() != null) {
            pageNum = getArguments().getInt("pageNum", 150);
        }

        // The calendar request is answered through showCalendarList; the day query uses the stored
        // click date or today.
        mPresenter.getCalendarList(pageNum);
        queryDayCurriculumList();
    }

    /**
     * Reloads the same page and re-queries the selected day; the existing adapter is kept and only
     * its data replaced.
     */
    public void reset() {
        mPresenter.getCalendarList(pageNum);
        queryDayCurriculumList();
    }

    @Override
    public void showCalendarList(List<CurriculumCalendarEntity> curriculumCalendarEntities, int currentMonth, int row) {
        // The adapter is built, bound and given the click listener once; later deliveries only
        // swap its data.
        if (null == mCurriculumCalendarItemAdapter) {
            mCurriculumCalendarItemAdapter = new CurriculumCalendarItemAdapter(curriculumCalendarEntities, currentMonth, row);
            mCurriculumCalendarItemAdapter.bindToRecyclerView(recyclerViewCalendar);
            mCurriculumCalendarItemAdapter.setOnItemChildClickListener(this);
            initCalendarView(curriculumCalendarEntities);
        } else {
            mCurriculumCalendarItemAdapter.setNewData(curriculumCalendarEntities);
            initCalendarView(curriculumCalendarEntities);
        }
    }

    /**
     * Each call adds a one-shot layout listener and, when a class is selected and the list is not
     * empty, requests colors for the span from the first to the last day entry.
     */
    private void initCalendarView(List<CurriculumCalendarEntity> curriculumCalendarEntities) {
        //监听回调，设置
        recyclerViewCalendar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Every showCalendarList adds another listener, so removing it here also keeps
                // them from piling up across reloads.
                recyclerViewCalendar.getViewTreeObserver().removeOnGlobalLayoutListener(this); //防止重调这个回调
                int height = recyclerViewCalendar.getMeasuredHeight();  //获取尺寸
                mCurriculumCalendarItemAdapter.setRecyclerViewHeight(height);
            }
        });
        if (orgClasses != null) {

            if (curriculumCalendarEntities != null && curriculumCalendarEntities.size() > 0) {
                CurriculumCalendarEntity first = curriculumCalendarEntities.get(0);
                CurriculumCalendarEntity end = curriculumCalendarEntities.get(curriculumCalendarEntities.size() - 1);
                String startDate = first.date;
                String endDate = end.date;
                mPresenter.getCurriculumColorList(orgClasses.getId(), startDate, endDate, curriculumCalendarEntities);
            }
        }
    }

    //作颜色判断
    @Override
    public void showMonthColorsList(List<MonthColorsEntity> monthColorsList, List<CurriculumCalendarEntity> dayList) {
        Date date;
        long timeLong;
        // Each day is turned into a long with DateUtil.getLongDateMMDD and matched against
        // openTime; the first matching entry supplies colorsList, and a day with no match keeps
        // whatever colorsList it already had.
        for (CurriculumCalendarEntity curriculumCalendarEntity : dayList) {
            date = CalendarDateUtil.getDate(curriculumCalendarEntity.date);
            timeLong = DateUtil.getLongDateMMDD(DateUtil.getDate(date));
            for (MonthColorsEntity monthColorsEntity : monthColorsList) {
                if (monthColorsEntity.openTime == timeLong) {
                    curriculumCalendarEntity.colorsList = monthColorsEntity.curriculumColorsList;
                    break;
                }
            }
        }

        mCurriculumCalendarItemAdapter.notifyDataSetChanged();
    }

    /**
     * Only the adapter's mode changes; the state field is refreshed only in setUserVisibleHint.
     */
    public void setState(int state) {
        if (mCurriculumCalendarItemAdapter != null) {
            mCurriculumCalendarItemAdapter.setState(state);
        }
    }

    //处理数据，去掉重复的时间段
    private void inclusive(List<CurriculumTimeRangeEntity> rangeList) {
        int size = rangeList.size();
        // The caller only calls this with at least two ranges, so a last range and at least one
        // earlier range exist.
        CurriculumTimeRangeEntity lastAdded = rangeList.get(size - 1);
        Date lastAddedStartDate = CalendarDateUtil.getDate(lastAdded.startDate);
        Date lastAddedEndDate = CalendarDateUtil.getDate(lastAdded.endDate);
        boolean bStart = false;
        boolean bEnd = false;
        for (int i = 0; i < size - 1; i++) {
            CurriculumTimeRangeEntity otherRange = rangeList.get(i);
            Date startDate = CalendarDateUtil.getDate(otherRange.startDate);
            Date endDate = CalendarDateUtil.getDate(otherRange.endDate);
            if (startDate != null && lastAddedStartDate != null && endDate != null) {
                boolean bTmpStart = CalendarDateUtil.isEffectiveDate(startDate, lastAddedStartDate, lastAddedEndDate);
                bStart = bTmpStart;
                boolean bTmpEnd = CalendarDateUtil.isEffectiveDate(endDate, lastAddedStartDate, lastAddedEndDate);
                bEnd = bTmpEnd;
            }
            if (bStart && bEnd) {//开始时间和结束时间都在最后选择的区间内
                rangeList.remove(otherRange);
                size -= 1;
                // Removing by object shifts later ranges down one place, so size and i step back
                // to visit the range that moved into this slot.
                i -= 1;
            }
        }
    }

    /**
     * Handles a tap on a day inside otherRange: tapping its start or end day trims that end by one
     * day, tapping a one-day range removes it, and tapping an inner day splits it. Example: day 1
     * to day 10, tap day 4, gives day 1 to day 3 plus a new day 5 to day 10.
     */
    private void withInRange(CurriculumCalendarEntity calendarDateEntity, List<CurriculumTimeRangeEntity> rangeList, CurriculumTimeRangeEntity otherRange) {
        // Taken before any edit so the split-off part is inserted directly after the original.
        int index = rangeList.indexOf(otherRange);
        Date date = CalendarDateUtil.getDate(calendarDateEntity.date);
        Date startDate = CalendarDateUtil.getDate(otherRange.startDate);
        Date endDate = CalendarDateUtil.getDate(otherRange.endDate);
        boolean bStartDateEqual = DateUtil.isSameDate(date, startDate);
        if (bStartDateEqual) {
            otherRange.startDate = CalendarDateUtil.getNextDay(CalendarDateUtil.getDate(calendarDateEntity.date));
        }
        boolean bEndDateEqual = DateUtil.isSameDate(date, endDate);
        if (bEndDateEqual) {
            otherRange.endDate = CalendarDateUtil.getPreDay(CalendarDateUtil.getDate(calendarDateEntity.date));
        }
        // Both ends equal means a one-day range; its dates were already shifted above, but it is
        // removed through the saved index.
        if (bStartDateEqual && bEndDateEqual) {//点选第一个占的开始时间，末尾时间
            rangeList.remove(index);
        }
        if (!bEndDateEqual && !bStartDateEqual) {//中间点点击状态
            CurriculumTimeRangeEntity laterRange = new CurriculumTimeRangeEntity();
            laterRange.startDate = CalendarDateUtil.getNextDay(CalendarDateUtil.getDate(calendarDateEntity.date));
            laterRange.endDate = otherRange.endDate;
            otherRange.endDate = CalendarDateUtil.getPreDay(CalendarDateUtil.getDate(calendarDateEntity.date));
            rangeList.add(index + 1, laterRange);

        }
    }

    /**
     * Handles a tap outside every range by looking only at the list's last range. Example: last
     * range day 5 to day 5, tap day 9, gives day 5 to day 9; a next tap on day 15 appends day 15
     * to day 15.
     */
    private void outOfRange(CurriculumCalendarEntity calendarDateEntity, List<CurriculumTimeRangeEntity> rangeList) {
        int rangeSize = rangeList.size();
        CurriculumTimeRangeEntity lastAdded = rangeList.get(rangeSize - 1);
        // compareDate returning 0 for end against start marks the last range as a single day still
        // waiting for its other end.
        int compareRlt = CalendarDateUtil.compareDate(lastAdded.endDate, lastAdded.startDate);
        if (compareRlt == 0) {
            lastAdded.endDate = calendarDateEntity.date;
            // When compareDate returns 1 for the tapped day against the start, the ends are
            // swapped so the tapped day becomes the start and the old start the end.
            int bRlt = CalendarDateUtil.compareDate(calendarDateEntity.date, lastAdded.startDate);
            if (bRlt == 1) {
                lastAdded.endDate = lastAdded.startDate;
                lastAdded.startDate = calendarDateEntity.date;
            }
        } else if (compareRlt != 0) {
            CurriculumTimeRangeEntity newRange = new CurriculumTimeRangeEntity();
            newRange.startDate = calendarDateEntity.date;
            newRange.endDate = calendarDateEntity.date;
            rangeList.add(newRange);
        }

    }

    /**
     * Runs on the main thread whenever a day's content is saved, refreshing the course list of the
     * selected day.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @CallSuper
    public void onMemberEvent(SaveDayContentEvent event) {
        queryDayCurriculumList();
    }

    /**
     * 获取当前选中的日期课程
     */
    public void queryDayCurriculumList() {
        // A stored date is parsed with CalendarDateUtil.getDate and re-formatted with
        // DateUtil.getDate; with nothing stored, today's date in yyyy-MM-dd is used.
        String clickTime = PrefUtils.getString(getContext(), "TIME_TABLE_CLICK_DATE", "");
        if (!TextUtils.isEmpty(clickTime)) {
            mCalendarHandler.queryDayCurriculumList(DateUtil.getDate(CalendarDateUtil.getDate(clickTime)));
        } else {
            mCalendarHandler.queryDayCurriculumList(DateUtil.getCurrentTime("yyyy-MM-dd"));
        }
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The mode comes from the adapter, not the state field, so setState takes effect on the
        // next tap.
        int state = mCurriculumCalendarItemAdapter.getState();
        CurriculumCalendarEntity calendarDateEntity = mCurriculumCalendarItemAdapter.getItem(position);

        switch (state) {
            // Persisting the day lets other pages and queryDayCurriculumList see the same
            // selection.
            case 0://点击
                CurriculumCalendarEntity curriculumCalendarEntity = mCurriculumCalendarItemAdapter.getItem(position);
                mCurriculumCalendarItemAdapter.setDate(curriculumCalendarEntity.date);
                PrefUtils.putString(getContext(), "TIME_TABLE_CLICK_DATE", curriculumCalendarEntity.date);
                mCalendarHandler.queryDayCurriculumList(DateUtil.getDate(CalendarDateUtil.getDate(calendarDateEntity.date)));
                break;
            case 1://统一取值范围
                if (parentActivity == null) {
                    parentActivity = (TimeTableByCalendarActivity) getActivity();
                }
                // The list belongs to the host activity and is edited in place, so all pages share
                // it.
                List<CurriculumTimeRangeEntity> rangeList = parentActivity.getDateRangeList();
                boolean bRlt = false;
                CurriculumTimeRangeEntity otherRange = null;
                if (rangeList.size() > 0) {
                    // Stops at the first range for which isEffectiveDate holds; otherRange then
                    // points at it. A parse failure is logged and the search goes on with bRlt
                    // still false.
                    for (CurriculumTimeRangeEntity range : rangeList) {
                        otherRange = range;
                        try {
                            bRlt = CalendarDateUtil.isEffectiveDate(Objects.requireNonNull(CalendarDateUtil.getDate(calendarDateEntity.date)),
                                    Objects.requireNonNull(CalendarDateUtil.getDate(range.startDate)), CalendarDateUtil.getDate(range.endDate));
                            if (bRlt) {
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (bRlt) {
                        withInRange(calendarDateEntity, rangeList, otherRange);
                    }
                    if (!bRlt) {
                        outOfRange(calendarDateEntity, rangeList);
                    }

                } else {
                    // With no ranges yet, the tap starts a one-day range.
                    CurriculumTimeRangeEntity rangeEntity = new CurriculumTimeRangeEntity();
                    rangeEntity.startDate = calendarDateEntity.date;
                    rangeEntity.endDate = calendarDateEntity.date;
                    rangeList.add(rangeEntity);
                }
                // Cleanup needs an earlier range to compare with the last one.
                if (rangeList.size() >= 2) {
                    inclusive(rangeList);
                }
                // Host and adapter both get the same edited list after every range-mode tap.
                mCalendarHandler.showDateRangeList(rangeList);
                mCurriculumCalendarItemAdapter.setRangList(rangeList);
                break;
        }
        // Returns true in every mode, reporting the click as handled.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated, only if it took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
