/*
 * View contract through which a presenter hands a loaded list of OrgClasses to the screen for
 * display.
 */
package cn.zenmedor.ipad.modules.managev2.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface HomeworkClassView extends BaseView {
    /**
     * 显示班级
     *
     * @param data 班级列表数据
     */
    void showClasses(List<OrgClasses> data);
}
