/*
 * Declares the view callback that delivers a teacher's classes, along with a boolean flag.
 */
package cn.zenmedor.ipad.modules.managev2.member.viewfetures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;

import java.util.List;

public interface ClassesOfTeacherView extends BaseView {
    void showClasses(List<Classes> classes, boolean load);
}
