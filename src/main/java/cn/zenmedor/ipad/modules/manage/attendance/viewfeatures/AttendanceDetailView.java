/*
 * Receives pages of attendance history from AttendanceDetailPresenter. isLoadMore marks a page
 * that continues earlier ones, and failures arrive through BaseView's errorData.
 */
package cn.zenmedor.ipad.modules.manage.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.attendance.entity.Attendance;

import java.util.List;

public interface AttendanceDetailView extends BaseView {
    /**
     * 考勤历史
     */
    void showAttendances(List<Attendance> attendances, boolean isLoadMore);
}
