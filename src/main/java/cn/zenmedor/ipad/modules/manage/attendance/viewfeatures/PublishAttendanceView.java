/*
 * Receives the publish outcome from PublishAttendancePresenter, always after a message call. The
 * attendance is null when the network request failed.
 */
package cn.zenmedor.ipad.modules.manage.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.attendance.entity.Attendance;

public interface PublishAttendanceView extends BaseView {

    /**
     * 发布考勤结果
     */
    void publishResult(boolean isSuccess, Attendance attendance);
}
