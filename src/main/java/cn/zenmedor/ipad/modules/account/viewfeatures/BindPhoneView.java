/*
 * showCode and showResult each get a message with a success flag, and showLoadingView toggles a
 * loading state with its text.
 */
package cn.zenmedor.ipad.modules.account.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * 绑定手机: the presenter hands the server's message and whether the step succeeded.
 */
public interface BindPhoneView extends BaseView {
    void showCode(String message, boolean success);

    void showResult(String message, boolean success);

    void showLoadingView(boolean show, String message);
}
