/*
 * Callback a class-list screen implements to receive one page of classes, flagged as appended or
 * replacing.
 */
package cn.zenmedor.ipad.modules.managev2.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface AttendanceClassView extends BaseView {

    void showClasses(List<OrgClasses> classes, boolean loadMored);
}
