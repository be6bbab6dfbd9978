/*
 * Two callbacks, each given a message and a success flag: showCode for the code step and
 * showResult for the final step.
 */
package cn.zenmedor.ipad.modules.account.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * 找回密码（短信验证码）: the presenter hands the server's message and whether the step succeeded.
 */
public interface ForgetPasswordView extends BaseView {
    void showCode(String message, boolean success);

    void showResult(String message, boolean success);
}
