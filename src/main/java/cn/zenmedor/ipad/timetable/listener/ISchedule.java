/*
 * Declares the callbacks a timetable view reports through: item click and long click, week change,
 * date click, empty-cell click, and building the cells of the left period column.
 */
package cn.zenmedor.ipad.timetable.listener;

import android.content.Context;
import android.view.View;

import cn.zenmedor.ipad.timetable.model.Schedule;

import java.util.List;

/**
 * TimetableView 的回调
 */
public interface ISchedule {

    /**
     * 点击课程：同一格里的所有课
     */
    interface OnItemClickListener {
        void onItemClick(View v, List<Schedule> scheduleList);
    }

    interface OnItemLongClickListener {
        void onLongClick(View v, Schedule schedule);
    }

    interface OnWeekChangedListener {
        void onWeekChanged(int curWeek);
    }

    /**
     * 点击日期栏：那一天 0 点的毫秒时间
     */
    interface onDateItemClickListener {
        void onDateItemClick(long time);
    }

    /**
     * 点击空白格：day 从 0（周一）到 6（周日），start 为从 1 起的节次
     */
    interface OnFlaglayoutClickListener {
        /**
         * day here counts from 0, while Schedule.day counts from 1, so a Monday cell gives 0 here
         * but 1 in a Schedule.
         */
        void onFlaglayoutClick(int day, int start);
    }

    /**
     * 左侧节次栏的一格
     */
    interface OnSlideBuildListener {
        View getView(int pos, Context context, int height);
    }
}
