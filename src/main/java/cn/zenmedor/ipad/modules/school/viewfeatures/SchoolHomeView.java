/*
 * Callbacks for the school home screen, one for each block of data it shows (module list, notice,
 * banner contents and teachers), plus finishRefresh to end a pull-to-refresh.
 */
package cn.zenmedor.ipad.modules.school.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.modules.school.entity.EntitySchoolHome;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;
import cn.zenmedor.ipad.pojo.SimpleMember;

import java.util.List;

public interface SchoolHomeView extends BaseView {
    void showModuleListData(List<EntitySchoolHome> result);
    void showNoticeData(NoticeBean result);
    void showBannerData(List<SchoolHomeContent> result);
    void showTeachersListData(List<SimpleMember> result);
    public void finishRefresh();
}
