/*
 * Deprecated view contract for the manage home screen: a presenter pushes function items, the
 * latest notice, class lists and the join-class outcome, and signals when a refresh has ended.
 */
package cn.zenmedor.ipad.modules.manage.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.home.entity.SchoolFunctionMultipleItem;
import cn.zenmedor.ipad.modules.manage.notice.entity.NoticeBean;
import cn.zenmedor.ipad.pojo.org.OrgClasses;

import java.util.List;

@Deprecated
public interface ManageHomeView extends BaseView {
    void showFunctionListData(List<SchoolFunctionMultipleItem> dataList);

    void showLastNoticeData(NoticeBean data);

    void finishRefresh();

    void showClassList(List<OrgClasses> orgClassesList);

    void showJoinClasses(boolean isJoinSuccess);
}
