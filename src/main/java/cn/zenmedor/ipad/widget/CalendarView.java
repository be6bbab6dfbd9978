/*
 * Shows one month as a seven-column grid of 42 day cells, with previous/next buttons, a year-month
 * header and single-day selection. The calendar field holds the displayed month. Each month change
 * shifts it, rewrites the header, rebuilds the cell list in createScheduleDayOfMonth and tells the
 * adapter which 0-based month to draw in full colour. checkedDay points at the one cell whose
 * checked flag is set. A tap moves that flag and reports the day to the listener.
 */
package cn.zenmedor.ipad.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.app.BasicApplication;
import cn.zenmedor.ipad.modules.common.entity.CalendarDay;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarView extends FrameLayout {
    private OnDateChooseListener onDateChooseListener;
    /**
     * Displayed month; only its year and month matter, since the day list is built from a clone
     * moved to day 1.
     */
    private Calendar calendar;
    /**
     * Today's date, captured once at construction; the matching cell starts checked in any grid
     * that contains it.
     */
    private int nowYear;
    private int nowMoth;
    private int nowDay;
    private TextView tvYearMonth;
    private CalendarAdapter calendarAdapter;
    /**
     * The cell currently drawn as selected, or null when no cell in the grid is checked.
     */
    private CalendarDay checkedDay;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CalendarView(@NonNull Context context, @Nullable AttributeSet attrs,
                        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_calendar_normal1, this, true);
        tvYearMonth = view.findViewById(R.id.tv_year_month);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view_calendar);
        findViewById(R.id.ib_previous_month).setOnClickListener((clickView) -> previousMonth());
        findViewById(R.id.ib_next_month).setOnClickListener((clickView) -> nextMonth());
        calendar = Calendar.getInstance();
        nowYear = calendar.get(Calendar.YEAR);
        nowMoth = calendar.get(Calendar.MONTH);
        nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        showYearMonthText();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        calendarAdapter = new CalendarAdapter(null);
        calendarAdapter.setMonth(calendar.get(Calendar.MONTH));
        recyclerView.setAdapter(calendarAdapter);
        // Clearing the old flag before setting the new one keeps at most one checked cell, and
        // notifyDataSetChanged redraws both. Tapping the already checked cell sets it again and
        // reports it again.
        calendarAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (checkedDay != null) {
                checkedDay.checked = false;
                checkedDay = null;
            }
            CalendarDay calendarDay = calendarAdapter.getItem(position);
            if (calendarDay != null) {
                calendarDay.checked = true;
                checkedDay = calendarDay;
                calendarAdapter.notifyDataSetChanged();
                if (onDateChooseListener != null) {
                    onDateChooseListener.onDataChoose(calendarDay);
                }
            }
        });
        calendarAdapter.setNewData(createScheduleDayOfMonth());
    }

    public CalendarDay getCheckedDay() {
        return checkedDay;
    }

    private void showYearMonthText() {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        tvYearMonth.setText(String.format("%s%s%s%s", year, "年", month, "月"));
    }

    /**
     * Builds 42 consecutive days that start on a Monday. Calendar numbers Sunday 1 and Monday 2,
     * so subtracting DAY_OF_WEEK - 2 moves to Monday. If the 1st is a Wednesday (4), two days are
     * subtracted, into the previous month. If the 1st is a Sunday (1), one day is added, landing
     * on the 2nd; that triggers the extra -7 back to the previous Monday. If the 1st is a Monday,
     * nothing shifts.
     */
    private List<CalendarDay> createScheduleDayOfMonth() {
        checkedDay = null;
        // A clone is used so the day-by-day walk does not move the displayed month.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // find current week start date
        calendar.add(Calendar.DAY_OF_MONTH, -(calendar.get(Calendar.DAY_OF_WEEK) - 2));
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (calendar.get(Calendar.MONTH) == this.calendar.get(Calendar.MONTH)
                && day != 1) {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
        }
        List<CalendarDay> list = new ArrayList<>();
        while (list.size() < (6 * 7)) {
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.year = calendar.get(Calendar.YEAR);
            calendarDay.month = calendar.get(Calendar.MONTH);
            calendarDay.day = calendar.get(Calendar.DAY_OF_MONTH);
            // Today's cell is pre-checked and becomes checkedDay; if today falls outside the 42
            // cells, checkedDay stays null.
            calendarDay.checked = (calendarDay.year == nowYear
                    && calendarDay.month == nowMoth
                    && calendarDay.day == nowDay);
            if (calendarDay.checked) {
                this.checkedDay = calendarDay;
            }
            list.add(calendarDay);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * The field is shifted first because the header and the day list both read it. A day clamped
     * by the month shift, such as the 31st becoming the 30th, does not matter, since the list
     * starts from day 1.
     */
    private void previousMonth() {
        checkedDay = null;
        calendar.add(Calendar.MONTH, -1);
        showYearMonthText();
        calendarAdapter.setNewData(createScheduleDayOfMonth());
        calendarAdapter.setMonth(calendar.get(Calendar.MONTH));
    }

    private void nextMonth() {
        checkedDay = null;
        calendar.add(Calendar.MONTH, 1);
        showYearMonthText();
        calendarAdapter.setNewData(createScheduleDayOfMonth());
        calendarAdapter.setMonth(calendar.get(Calendar.MONTH));
    }

    public void setOnDateChooseListener(OnDateChooseListener onDateChooseListener) {
        this.onDateChooseListener = onDateChooseListener;
    }

    public interface OnDateChooseListener {
        void onDataChoose(CalendarDay calendarDay);
    }

    private static class CalendarAdapter extends BaseQuickAdapter<CalendarDay, BaseViewHolder> {

        private int month;

        CalendarAdapter(List<CalendarDay> data) {
            super(R.layout.item_calendar_day, data);
        }

        public void setMonth(int month) {
            this.month = month;
        }

        /**
         * A checked cell gets the oval background and bold 15sp white text. Other cells get no
         * background and 14sp normal text, in the dark colour when inside the displayed month and
         * the grey colour when spilling over from a neighbour.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, CalendarDay calendarDay) {
            TextView tvDay = baseViewHolder.getView(R.id.tv_day);
            if (calendarDay.checked) {
                tvDay.setBackgroundResource(R.drawable.shape_oval_sold_fb7000);
            } else {
                tvDay.setBackgroundResource(0);
            }
            tvDay.setTypeface(calendarDay.checked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            tvDay.setTextSize(calendarDay.checked ? 15 : 14);
            if (calendarDay.month == month) {
                tvDay.setTextColor(calendarDay.checked ? Color.WHITE : ContextCompat
                        .getColor(BasicApplication.getInstance(), R.color.colorBlack383940));
            } else {
                tvDay.setTextColor(calendarDay.checked ? Color.WHITE : ContextCompat
                        .getColor(BasicApplication.getInstance(), R.color.colorGrayABBAC1));
            }
            tvDay.setText(String.valueOf(calendarDay.day));
        }
    }
}
