/*
 * Callbacks for a personal courseware list: a page of resources flagged as fresh or appended, and
 * a delete result with the item's position.
 */
package cn.zenmedor.ipad.modules.platformv2.courseware.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface PersonalCoursewareListView extends BaseView {
    void showResources(List<Resource> resources, boolean isLoadMore);

    void deleteCourseResult(boolean result, int itemPosition);
}
