/*
 * View callback that receives a page of school news, marked as a first page or load-more.
 */
package cn.zenmedor.ipad.modules.school.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.SchoolNews;

import java.util.List;

public interface SchoolNewsListView extends BaseView {
    public void showNewsList(List<SchoolNews> result, boolean isLoadMore);
}
