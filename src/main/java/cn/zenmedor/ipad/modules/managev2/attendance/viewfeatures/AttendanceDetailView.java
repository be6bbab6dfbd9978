/*
 * Callbacks a presenter uses to push one attendance record, pages of its members, the outcome of
 * changing a member's check state, and the result of ending attendance.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceMember;
import cn.zenmedor.ipad.modules.managev2.attendance.entity.AttendanceRecord;

import java.util.List;

public interface AttendanceDetailView extends BaseView {
    void showAttendance(AttendanceRecord attendance);
    void showAttendanceMembers(List<AttendanceMember> members, boolean isLoadMore);
    void  modifyStateResult(boolean success,int memberId,int checkState);
    void endAttendanceSuccess(String message);
}
