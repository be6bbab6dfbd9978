/*
 * Screen contract for course content spread over a range of days: a presenter supplies sections,
 * the covered dates and repeat entries, and reports saving, section adding and whether the course
 * repeats.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.curriculum.entity.CurriculumHasRepeatEntity;
import cn.zenmedor.ipad.modules.curriculum.entity.SectionEntity;

import java.util.List;

public interface TimeTableRangeDaysContentView extends BaseView {
    void showSection(List<SectionEntity> list);
    void showSaveSuccess(boolean result);
    void addSection(boolean result);
    void showDateList(List<String> list);
    void showRepeatList(List<CurriculumHasRepeatEntity> list);
    void showRepeat(boolean isRepeat);
}
