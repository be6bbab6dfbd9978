/*
 * Receives paged OrgMember lists with an isLoadMore flag, and a server message when a modification
 * succeeds.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import java.util.List;

public interface ClassesMemberView extends BaseView{
    void modifySuccess(String message);
    void showMembers(List<OrgMember> members, boolean isLoadMore);
}
