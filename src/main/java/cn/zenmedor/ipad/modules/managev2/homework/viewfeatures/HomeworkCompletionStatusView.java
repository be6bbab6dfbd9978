package cn.zenmedor.ipad.modules.managev2.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.Homework;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkStudent;

import java.util.List;

/**
 * Callbacks for the completion status screen: the homework itself, its students, and whether
 * students may view each other's results.
 */
public interface HomeworkCompletionStatusView extends BaseView {
    /**
     * 显示作业
     *
     * @param homework 作业
     */
    void showHomework(Homework homework);

    /**
     * 显示学生
     *
     * @param data    学生列表数据
     * @param isLoadMore 是否加载更多
     */
    void showStudents(List<HomeworkStudent> data, boolean isLoadMore);

    /**
     * 能否允许互看结果
     *
     * @param success 是否设置成功
     */
    void enableViewEachOtherResult(boolean success);
}
