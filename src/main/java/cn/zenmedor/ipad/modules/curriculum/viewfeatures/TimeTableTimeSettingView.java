/*
 * Screen contract for editing timetable times: it receives the time list and its maximum step,
 * plus the results of deleting and modifying times.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.curriculum.entity.TimeTableTimeEntity;

import java.util.List;

public interface TimeTableTimeSettingView extends BaseView {
    void showTimeList(List<TimeTableTimeEntity> list);
    void showTimeMaxStep(int maxStep);
    void deleteTime(boolean result);
    void modifyTimeList(boolean result);
}
