package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumCalendarEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.MonthColorsEntity;

import java.util.List;

public interface TimeTableCalendarView extends BaseView {
    /**
     * currentMonth is the month that dayList shows, and row the number of week rows it fills.
     */
    void showCalendarList(List<CurriculumCalendarEntity> dayList, int currentMonth, int row);
    /**
     * dayList is passed again so the colours can be laid onto the same days.
     */
    void showMonthColorsList(List<MonthColorsEntity> list, List<CurriculumCalendarEntity> dayList);
}
