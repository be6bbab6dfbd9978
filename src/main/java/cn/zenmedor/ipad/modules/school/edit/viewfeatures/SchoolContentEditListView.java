/*
 * Shows pages of school home content, and reports delete results and top or cancel-top results for
 * the item at a given position.
 */
package cn.zenmedor.ipad.modules.school.edit.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.school.entity.SchoolHomeContent;

import java.util.List;

public interface SchoolContentEditListView extends BaseView {
    void showContentList(List<SchoolHomeContent> list, boolean isLoadMore);

    void showDeleteResult(boolean result);

    void showTopOrCancelTopResult(boolean top, boolean result, int position);
}
