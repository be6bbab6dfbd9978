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
     * @param isRefresh 是否刷新数据
     */
    void showStudents(List<HomeworkStudent> data, boolean isRefresh);

    /**
     * 能否允许互看结果
     *
     * @param isAllowed 是否允许
     */
    void enableViewEachOtherResult(boolean isAllowed);
}
