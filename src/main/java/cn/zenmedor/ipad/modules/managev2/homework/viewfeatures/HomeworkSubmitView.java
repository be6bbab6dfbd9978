/*
 * View contract that receives a single success flag after a homework submission.
 */
package cn.zenmedor.ipad.modules.managev2.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface HomeworkSubmitView extends BaseView {
    /**
     * 提交作业的结果
     *
     * @param isSuccess 是否成功
     */
    void submitResult(boolean isSuccess);
}
