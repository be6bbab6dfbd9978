/*
 * Callbacks the submit-homework presenter uses to hand the loaded homework and the submission
 * outcome to the screen.
 */
package cn.zenmedor.ipad.modules.manage.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.manage.homework.entity.Homework;

public interface StudentSubmitHomeworkView extends BaseView {

    /**
     * 显示作业信息
     *
     * @param homework
     */
    void showHomeworkData(Homework homework);

    void showSubmitResult(boolean result, String message);
}
