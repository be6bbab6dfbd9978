/*
 * View callback that receives a page of school home content, marked as a first page or load-more.
 */
package cn.zenmedor.ipad.modules.school.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;

import java.util.List;

public interface SchoolContentListView extends BaseView {
    public void showContentList(List<SchoolHomeContent> result, boolean isLoadMore);
}
