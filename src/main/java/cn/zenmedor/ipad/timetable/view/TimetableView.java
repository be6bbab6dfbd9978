/*
 * Builds a scrollable week grid entirely in code: a date row for the week containing checkTime,
 * then a body with a period column and seven equal-width day columns, each rows × itemHeight tall.
 * Configuration methods only store values and return this, and nothing is drawn until showView,
 * which discards and rebuilds every child view. Lessons come from ScheduleSupport filtered by
 * curWeek, and cells and lesson blocks are placed inside each day's FrameLayout by top margin.
 * flagView remembers the one empty cell currently highlighted so the next click can clear it.
 */
package cn.zenmedor.ipad.timetable.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zenmedor.ipad.timetable.listener.ISchedule;
import cn.zenmedor.ipad.timetable.listener.OnSlideBuildAdapter;
import cn.zenmedor.ipad.timetable.model.Schedule;
import cn.zenmedor.ipad.timetable.model.ScheduleEnable;
import cn.zenmedor.ipad.timetable.model.ScheduleSupport;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 周课表：上面是周一到周日的日期栏，左边是节次栏，每天一列，课按节次放进格子里。
 * 同一格有几节课时只画最早的一节，点它时回调这一格的所有课；点空白格回调 day（0 为周一）和节次。
 */
public class TimetableView extends LinearLayout {

    /**
     * Palette for lesson blocks, indexed by colorOf.
     */
    private static final int[] COLORS = {0xFF4FC3F7, 0xFF81C784, 0xFFFFB74D, 0xFFBA68C8, 0xFFE57373, 0xFF4DB6AC, 0xFF9575CD, 0xFFF06292};
    /**
     * Index 0 is Monday, matching the order of ScheduleSupport.getWeekDays.
     */
    private static final String[] WEEK_NAMES = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private List<Schedule> schedules = new ArrayList<>();
    private int curWeek = 1;
    private String curTerm;
    /**
     * Minimum number of period rows; more are drawn when a lesson ends later.
     */
    private int maxSlideItem = 10;
    private boolean showFlaglayout;
    private float dateAlpha = 1f;
    private float slideAlpha = 1f;
    private float itemAlpha = 1f;
    /**
     * Any instant in the week to display; it also picks which date is highlighted.
     */
    private long checkTime = System.currentTimeMillis();

    private ISchedule.OnItemClickListener onItemClickListener;
    private ISchedule.OnItemLongClickListener onItemLongClickListener;
    private ISchedule.OnWeekChangedListener onWeekChangedListener;
    private ISchedule.onDateItemClickListener onDateItemClickListener;
    private ISchedule.OnFlaglayoutClickListener onFlaglayoutClickListener;
    /**
     * Default builder for period labels; callers reach and configure this same instance through
     * onSlideBuildListener().
     */
    private ISchedule.OnSlideBuildListener onSlideBuildListener = new OnSlideBuildAdapter();

    private final int itemHeight;
    private final int slideWidth;
    private LinearLayout slideLayout;
    /**
     * The empty cell currently highlighted, or null.
     */
    private View flagView;

    public TimetableView(Context context) {
        this(context, null);
    }

    public TimetableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are pixels derived from dp: at density 2 a row is 128 px and the period column 112
        // px.
        itemHeight = (int) (64 * density);
        slideWidth = (int) (56 * density);
    }

    public TimetableView source(List<? extends ScheduleEnable> source) {
        schedules = ScheduleSupport.transform(source);
        return this;
    }

    public TimetableView curWeek(int week) {
        // The listener hears only real changes and is called before the field updates; the grid is
        // not redrawn until showView.
        if (week != curWeek && onWeekChangedListener != null) {
            onWeekChangedListener.onWeekChanged(week);
        }
        curWeek = week;
        return this;
    }

    public TimetableView curTerm(String term) {
        curTerm = term;
        return this;
    }

    public TimetableView maxSlideItem(int count) {
        maxSlideItem = count;
        return this;
    }

    public TimetableView setShowFlaglayout(boolean showFlaglayout) {
        this.showFlaglayout = showFlaglayout;
        return this;
    }

    /**
     * 日期栏、节次栏和课程格的透明度
     */
    public TimetableView alpha(float dateAlpha, float slideAlpha, float itemAlpha) {
        this.dateAlpha = dateAlpha;
        this.slideAlpha = slideAlpha;
        this.itemAlpha = itemAlpha;
        return this;
    }

    public TimetableView callback(ISchedule.OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public TimetableView callback(ISchedule.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public TimetableView callback(ISchedule.OnWeekChangedListener listener) {
        onWeekChangedListener = listener;
        return this;
    }

    public TimetableView callback(ISchedule.onDateItemClickListener listener) {
        onDateItemClickListener = listener;
        return this;
    }

    public TimetableView callback(ISchedule.OnFlaglayoutClickListener listener) {
        onFlaglayoutClickListener = listener;
        return this;
    }

    public ISchedule.OnSlideBuildListener onSlideBuildListener() {
        return onSlideBuildListener;
    }

    /**
     * 重画左侧节次栏（节次时间改了以后）
     */
    public TimetableView updateSlideView() {
        // slideLayout exists only after showView, so calling this earlier does nothing.
        if (slideLayout != null) {
            buildSlide(rowCount());
        }
        return this;
    }

    public void hideFlaglayout() {
        if (flagView != null) {
            // Restores the normal cell background and forgets the highlight.
            flagView.setBackgroundDrawable(cellBackground(Color.TRANSPARENT));
            flagView = null;
        }
    }

    /**
     * 按 checkTime 所在的一周画出课表
     */
    public TimetableView showView(long checkTime) {
        this.checkTime = checkTime;
        // All old views, including any highlighted cell, are thrown away, so flagView must be
        // cleared as well.
        removeAllViews();
        flagView = null;
        addView(buildDateBar());

        int rows = rowCount();
        LinearLayout body = new LinearLayout(getContext());
        body.setOrientation(HORIZONTAL);
        slideLayout = new LinearLayout(getContext());
        slideLayout.setOrientation(VERTICAL);
        body.addView(slideLayout, new LayoutParams(slideWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        buildSlide(rows);
        for (int i = 0; i < 7; i++) {
            // Each day column gets the same explicit height so all columns line up with the period
            // column; 12 rows of 128 px give 1536 px, and weight 1 splits the width equally.
            body.addView(buildDay(i, rows), new LayoutParams(0, rows * itemHeight, 1));
        }
        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(body);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    private int rowCount() {
        return ScheduleSupport.getRowCount(schedules, maxSlideItem);
    }

    private View buildDateBar() {
        LinearLayout dateBar = new LinearLayout(getContext());
        dateBar.setOrientation(HORIZONTAL);
        dateBar.setBackgroundColor(withAlpha(0xFFEEEEEE, dateAlpha));
        List<Long> days = ScheduleSupport.getWeekDays(checkTime);
        String checkDay = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(checkTime));

        // The month label uses the Monday of the week, so a week spanning two months shows the
        // earlier month.
        TextView month = dateText(new SimpleDateFormat("M月", Locale.CHINA).format(new Date(days.get(0))));
        dateBar.addView(month, new LayoutParams(slideWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
        List<String> dates = ScheduleSupport.getWeekYYMMDDDate(checkTime);
        for (int i = 0; i < 7; i++) {
            final long day = days.get(i);
            TextView dateView = dateText(WEEK_NAMES[i] + "\n" + dayFormat.format(new Date(day)));
            // Dates are compared as yyyy-MM-dd strings, so only the calendar day of checkTime
            // decides the highlight, not its time of day.
            if (dates.get(i).equals(checkDay)) {
                dateView.setTextColor(Color.WHITE);
                dateView.setBackgroundColor(0xFF4FC3F7);
            }
            dateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDateItemClickListener != null) {
                        // Reports that day's local-midnight milliseconds.
                        onDateItemClickListener.onDateItemClick(day);
                    }
                }
            });
            dateBar.addView(dateView, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        return dateBar;
    }

    private TextView dateText(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12);
        textView.setTextColor(Color.DKGRAY);
        // Padding is in raw pixels, while setTextSize(12) is in sp.
        textView.setPadding(0, 8, 0, 8);
        textView.setText(text);
        return textView;
    }

    private void buildSlide(int rows) {
        slideLayout.removeAllViews();
        slideLayout.setBackgroundColor(withAlpha(0xFFF5F5F5, slideAlpha));
        for (int i = 0; i < rows; i++) {
            // i is the zero-based row index, and itemHeight is passed so the labels can match the
            // grid rows.
            slideLayout.addView(onSlideBuildListener.getView(i, getContext(), itemHeight));
        }
    }

    /**
     * 一天一列：先铺空白格，再把这天本周的课放到对应的节次上
     */
    private View buildDay(final int dayIndex, int rows) {
        FrameLayout dayLayout = new FrameLayout(getContext());
        for (int row = 0; row < rows; row++) {
            // Periods are 1-based, so row 0 is period 1.
            final int start = row + 1;
            View cell = new View(getContext());
            cell.setBackgroundDrawable(cellBackground(Color.TRANSPARENT));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous highlight is cleared first so at most one cell is highlighted;
                    // with showFlaglayout off, clicks only report and never highlight.
                    hideFlaglayout();
                    if (showFlaglayout) {
                        flagView = v;
                        v.setBackgroundDrawable(cellBackground(0x334FC3F7));
                    }
                    if (onFlaglayoutClickListener != null) {
                        // dayIndex is 0 for Monday, while start is the 1-based period.
                        onFlaglayoutClickListener.onFlaglayoutClick(dayIndex, start);
                    }
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
            // Cells are stacked by top margin inside the FrameLayout, so row r starts at r ×
            // itemHeight.
            params.topMargin = row * itemHeight;
            dayLayout.addView(cell, params);
        }

        int covered = 0; // 已画的课盖到的最后一节
        // Lessons are added after the cells so they are drawn above them and take the clicks;
        // schedules store days 1 to 7, hence dayIndex + 1.
        for (final Schedule schedule : ScheduleSupport.getDaySchedules(schedules, dayIndex + 1, curWeek)) {
            // Lessons arrive sorted by start, so any lesson starting inside a block already drawn
            // is skipped: with A at period 1 step 2 and B at period 2, only A is drawn and covered
            // becomes 2.
            if (schedule.getStart() <= covered) continue;
            int step = Math.max(1, schedule.getStep());
            covered = schedule.getStart() + step - 1;
            // inCell lists every lesson this week that covers the drawn lesson's first period; the
            // count and the click both report it.
            final List<Schedule> inCell = ScheduleSupport.findSchedules(schedules, dayIndex + 1, schedule.getStart(), curWeek);
            dayLayout.addView(buildItem(schedule, inCell), itemParams(schedule.getStart(), step));
        }
        return dayLayout;
    }

    private View buildItem(final Schedule schedule, final List<Schedule> inCell) {
        TextView item = new TextView(getContext());
        item.setGravity(Gravity.CENTER);
        item.setTextSize(12);
        item.setTextColor(Color.WHITE);
        String text = schedule.getName() == null ? "" : schedule.getName();
        if (schedule.getRoom() != null) text = text + "\n" + schedule.getRoom();
        // A count in parentheses appears only when several lessons share the starting period.
        if (inCell.size() > 1) text = text + "\n(" + inCell.size() + ")";
        item.setText(text);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(8);
        background.setColor(withAlpha(colorOf(schedule), itemAlpha));
        item.setBackgroundDrawable(background);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFlaglayout();
                if (onItemClickListener != null) {
                    // A click reports every lesson in the cell, while the long click below reports
                    // only the drawn one.
                    onItemClickListener.onItemClick(v, inCell);
                }
            }
        });
        item.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.onLongClick(v, schedule);
                }
                // Returning true consumes the long press so the normal click does not also fire.
                return true;
            }
        });
        return item;
    }

    private FrameLayout.LayoutParams itemParams(int start, int step) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, step * itemHeight - 4);
        // A 2 px gap is kept on every side: with itemHeight 128, start 3 and step 2, the block
        // spans 258 to 510 instead of 256 to 512.
        params.topMargin = (start - 1) * itemHeight + 2;
        params.leftMargin = 2;
        params.rightMargin = 2;
        return params;
    }

    /**
     * colorRandom 小于 0 时按课名取色，同名的课同色
     */
    private int colorOf(Schedule schedule) {
        int index = schedule.getColorRandom();
        if (index < 0) {
            // Lessons with the same name get the same hash and so the same colour; a null name
            // falls back to the first colour.
            index = schedule.getName() == null ? 0 : schedule.getName().hashCode();
        }
        // Java's % keeps the dividend's sign, so the remainder lies between -7 and 7 and Math.abs
        // turns it into a valid index; a hash of -13 gives -5 and so colour 5. Taking the
        // remainder before abs avoids abs of the minimum int staying negative.
        return COLORS[Math.abs(index % COLORS.length)];
    }

    private GradientDrawable cellBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The 1 px light-grey stroke draws the grid lines between cells.
        drawable.setStroke(1, 0xFFE0E0E0);
        return drawable;
    }

    private static int withAlpha(int color, float alpha) {
        // Replaces the top byte with alpha scaled to 0–255, so alpha is expected between 0 and 1:
        // 0.5 rounds to 128 and turns 0xFFEEEEEE into 0x80EEEEEE.
        return (Math.round(alpha * 255) << 24) | (color & 0x00FFFFFF);
    }
}
