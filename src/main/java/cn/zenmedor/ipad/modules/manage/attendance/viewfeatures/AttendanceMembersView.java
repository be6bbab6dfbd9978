/*
 * Receives pages of students for one attendance session from AttendanceMembersPresenter.
 * isLoadMore is true when the page continues earlier ones.
 */
package cn.zenmedor.ipad.modules.manage.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.util.List;

public interface AttendanceMembersView extends BaseView {

    /**
     * 学生签到情况
     */
    void showMembers(List<SimpleMember> members, boolean isLoadMore);
}
