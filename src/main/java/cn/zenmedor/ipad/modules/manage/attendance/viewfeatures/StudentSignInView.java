/*
 * Receives a boolean sign-in outcome, each time after the presenter's message call.
 */
package cn.zenmedor.ipad.modules.manage.attendance.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface StudentSignInView extends BaseView {

    /**
     * 学生签到
     */
    void signInResult(boolean isSuccess);
}
