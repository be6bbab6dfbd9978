/*
 * View contract for the grading screen: a presenter pushes one student's homework for display,
 * then reports whether grading was completed and whether marking it excellent succeeded.
 */
package cn.zenmedor.ipad.modules.managev2.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.StudentHomework;

public interface HomeworkCorrectView extends BaseView {
    /**
     * 设置批改的结果
     *
     * @param hasCompletion 是否完成批改
     */
    void correctResult(boolean hasCompletion);

    /**
     * 显示学生作业
     *
     * @param data 学生的作业
     */
    void showStudentHomework(StudentHomework data);

    /**
     * 设置优秀作业的结果
     */
    void setExcellentResult(boolean success);
}
