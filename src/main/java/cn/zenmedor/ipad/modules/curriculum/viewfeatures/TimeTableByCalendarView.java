/*
 * Screen contract for a timetable laid out by calendar date, through which a presenter delivers
 * time ranges, a date label, each day's courses, label types and the outcome of a batch save.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumDayEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumTimeRangeEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.LabelTypeEntity;

import java.util.List;

public interface TimeTableByCalendarView extends BaseView {
    void showCurriculumTimeRangeEntity(List<CurriculumTimeRangeEntity> list);
    void showDate(String value);
    /**
     * success reports that the batch of courses was saved.
     */
    void showBatch(boolean success);
    void showDayCurriculumList(List<CurriculumDayEntity> list);
    void showLabelTypeList(List<LabelTypeEntity> list);
}
