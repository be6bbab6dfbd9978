/*
 * Callbacks for the module edit screen: one receives a page of modules with a more-data flag, and
 * the others report whether a state update, add, modify, delete or sort succeeded.
 */
package cn.zenmedor.ipad.modules.school.edit.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;

import java.util.List;

public interface ModulesEditView extends BaseView {

    void showModuleListData(List<ModuleBean> moduleList, boolean moreData);

    void showUpdateStateResult(boolean result, String msg);

    void showAddModuleResult(boolean result);

    void showModifyResult(boolean result);

    void showDeleteResult(boolean result);

    void showSortResult(boolean result);
}
