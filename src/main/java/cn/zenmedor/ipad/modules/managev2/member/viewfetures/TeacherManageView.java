/*
 * Declares the callbacks TeacherManagePresenter drives: showMembers with its loadMore flag,
 * modifySuccess for batch edits, resetAccountInfoSuccess echoing the action, and showClasses from
 * getClassList.
 */
package cn.zenmedor.ipad.modules.managev2.member.viewfetures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.Classes;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import java.util.List;

public interface TeacherManageView extends BaseView {
    void showMembers(List<OrgMember> orgMembers, boolean load);

    void modifySuccess(String message);

    void resetAccountInfoSuccess(OrgMember orgMember, String action, String message);

    void showClasses(List<Classes> classes);
}
