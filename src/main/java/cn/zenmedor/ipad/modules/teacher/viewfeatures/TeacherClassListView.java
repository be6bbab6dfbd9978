/*
 * The presenter calls this to hand a fetched class list to its screen.
 */
package cn.zenmedor.ipad.modules.teacher.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface TeacherClassListView extends BaseView {
    void showClassList(List<OrgClasses> orgClasses);
}
