/*
 * Receives a single Classes record; error reporting comes from what BaseView declares.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;

public interface ClassesDetailView extends BaseView{
    void showClassesInfo(Classes classes);
}
