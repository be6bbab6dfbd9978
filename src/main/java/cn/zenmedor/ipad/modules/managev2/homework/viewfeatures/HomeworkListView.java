/*
 * View contract that receives a list of Homework rows from a presenter, flagged as either a first
 * load or a further page.
 */
package cn.zenmedor.ipad.modules.managev2.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.Homework;

import java.util.List;

public interface HomeworkListView extends BaseView {
    /**
     * 显示作业列表
     *
     * @param rows      作业列表数据
     * @param isLoadMore 是否加载更多
     */
    void showHomeworkList(List<Homework> rows, boolean isLoadMore);
}
