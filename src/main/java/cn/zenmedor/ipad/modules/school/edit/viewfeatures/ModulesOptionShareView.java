/*
 * Receives a page of modules with a more-data flag, and reports whether adding a module or adding
 * module content succeeded.
 */
package cn.zenmedor.ipad.modules.school.edit.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;

import java.util.List;

public interface ModulesOptionShareView extends BaseView {

    void showModuleListData(List<ModuleBean> moduleList, boolean moreData);

    void showAddModuleResult(boolean result);

    void showAddModuleContentResult(boolean result);
}
