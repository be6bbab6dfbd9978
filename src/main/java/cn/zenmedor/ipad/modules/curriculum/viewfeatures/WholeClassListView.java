/*
 * Callback contract delivering a full list of organisation classes from a presenter to a screen.
 */
package cn.zenmedor.ipad.modules.curriculum.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

public interface WholeClassListView extends BaseView {
    void showClassList(List<OrgClasses> list);
}
