/*
 * Marker view contract for attendance publishing that adds nothing beyond BaseView.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface AttendancePublishView extends BaseView {
}
