/*
 * Chainable contract for a week view: setters return T so calls can be chained, and the same-named
 * getters (itemCount, data/dataSource) read the values back.
 */
package cn.zenmedor.ipad.timetable.model;

import cn.zenmedor.ipad.timetable.view.WeekView;

import java.util.List;

public interface WeekViewEnable<T> {
    /**
     * 获取当前周
     */
    T curWeek(int week);

    T data(List<Schedule> data);

    List<Schedule> dataSource();

    WeekView isShow(boolean isShow);

    boolean isShowing();

    T itemCount(int count);

    int itemCount();

    T source(List<? extends ScheduleEnable> source);

    T showView();

    T updateView();
}
