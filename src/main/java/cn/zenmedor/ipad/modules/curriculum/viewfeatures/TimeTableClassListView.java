/*
 * Callback contract through which a presenter delivers a list of organisation classes to a screen.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface TimeTableClassListView extends BaseView {
    void showClassList(List<OrgClasses> list);
}
