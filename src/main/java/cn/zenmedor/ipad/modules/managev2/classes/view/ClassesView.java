/*
 * Receives Classes lists, where isAppended marks a follow-on batch, and server messages after a
 * modify or remove succeeds.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;

import java.util.List;

public interface ClassesView extends BaseView{
    void showClasses(List<Classes> classes, boolean isAppended);
    void modifyClassesSuccess(String message);
    void removeClassesSuccess(String message);
}
