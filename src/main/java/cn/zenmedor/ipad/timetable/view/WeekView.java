/*
 * Horizontally scrolling strip of week labels from week 1 to itemCount, each showing how many
 * lessons include that week, with curWeek highlighted. Setters, including source and data, only
 * store values. showView or updateView must run to rebuild the labels, and each rebuild removes
 * the old ones first.
 */
package cn.zenmedor.ipad.timetable.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zenmedor.ipad.timetable.model.Schedule;
import cn.zenmedor.ipad.timetable.model.ScheduleEnable;
import cn.zenmedor.ipad.timetable.model.ScheduleSupport;
import cn.zenmedor.ipad.timetable.model.WeekViewEnable;

import java.util.ArrayList;
import java.util.List;

/**
 * 周次栏：第 1 周到第 itemCount 周，每周下面是这周的课数，当前周高亮
 */
public class WeekView extends HorizontalScrollView implements WeekViewEnable<WeekView> {

    private List<Schedule> data = new ArrayList<>();
    private int curWeek = 1;
    private int itemCount = 20;
    /**
     * Single horizontal row holding every label, since a HorizontalScrollView takes one direct
     * child.
     */
    private LinearLayout container;

    public WeekView(Context context) {
        this(context, null);
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public WeekView curWeek(int week) {
        curWeek = week;
        return this;
    }

    @Override
    public WeekView data(List<Schedule> data) {
        // A null list becomes an empty one so showView can loop without checks; a non-null list is
        // kept as the same instance that dataSource returns.
        this.data = data == null ? new ArrayList<Schedule>() : data;
        return this;
    }

    @Override
    public List<Schedule> dataSource() {
        return data;
    }

    @Override
    public WeekView isShow(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden strip takes no space.
        setVisibility(isShow ? VISIBLE : GONE);
        return this;
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public WeekView itemCount(int count) {
        itemCount = count;
        return this;
    }

    @Override
    public int itemCount() {
        return itemCount;
    }

    @Override
    public WeekView source(List<? extends ScheduleEnable> source) {
        return data(ScheduleSupport.transform(source));
    }

    @Override
    public WeekView showView() {
        container.removeAllViews();
        for (int week = 1; week <= itemCount; week++) {
            int count = 0;
            for (Schedule schedule : data) {
                // A lesson counts once for each week in its week list, whatever its length or day;
                // the count is recomputed over all data for every week.
                if (ScheduleSupport.isThisWeek(schedule, week)) count++;
            }
            TextView item = new TextView(getContext());
            item.setGravity(Gravity.CENTER);
            item.setPadding(16, 8, 16, 8);
            item.setText("第" + week + "周\n" + count + "节");
            item.setTextColor(week == curWeek ? Color.WHITE : Color.DKGRAY);
            item.setBackgroundColor(week == curWeek ? 0xFF4FC3F7 : Color.TRANSPARENT);
            container.addView(item);
        }
        return this;
    }

    @Override
    public WeekView updateView() {
        return showView();
    }
}
