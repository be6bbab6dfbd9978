/*
 * Receives one Classes record to show, and the server's message once a change is saved.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;

public interface ClassesModifyView extends BaseView{
    void showClassesInfo(Classes classes);
    void modifySuccess(String message);
}
