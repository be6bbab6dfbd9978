/*
 * Callback receiving a list of recorded lives, with isLoadMore telling whether it continues
 * earlier pages.
 */
package cn.zenmedor.ipad.modules.school.live.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;

import java.util.List;

public interface SchoolRecordLiveListView extends BaseView {

    void showRecordLiveList(List<SchoolRecordLive> recordLiveList,boolean isLoadMore);

}
