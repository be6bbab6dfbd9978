/*
 * Callback receiving a list of live entries, with isLoadMore telling whether it continues earlier
 * pages.
 */
package cn.zenmedor.ipad.modules.school.live.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolLive;

import java.util.List;

public interface SchoolLiveListView extends BaseView {

    void showLiveList(List<SchoolLive> schoolLiveList, boolean isLoadMore);


}
