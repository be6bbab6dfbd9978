/*
 * Receives OrgMember lists page by page; isLoadMore separates follow-on pages from a reload of
 * page one.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;

import java.util.List;

public interface ClassDisciplineView extends BaseView {

    void showMembers(List<OrgMember> members, boolean isLoadMore);
}
