/*
 * Binds an AttendancePublishView to BasePresenter and adds no requests or state of its own.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures.AttendancePublishView;

public class AttendancePublishPresenter extends BasePresenter<AttendancePublishView> {
    public AttendancePublishPresenter(@NonNull AttendancePublishView baseView) {
        super(baseView);
    }
}
