/*
 * Callbacks for a schedule screen: pages of attendance records, replaced or appended according to
 * isLoadMore, and the outcome of a publish.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceRecord;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.PublishResult;

import java.util.List;

public interface AttendanceScheduleView extends BaseView {

    void showAttendanceRecords(List<AttendanceRecord> attendanceRecords, boolean isLoadMore);
    void publishResult(PublishResult publishResult);
}
