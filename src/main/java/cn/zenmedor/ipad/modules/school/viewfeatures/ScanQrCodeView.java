package cn.zenmedor.ipad.modules.school.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface ScanQrCodeView extends BaseView {
    /**
     * Reports a class join attempt, with its message and the classId.
     */
    void showJoinClassResult(boolean isJoinSuccess, String message, int classId);

    void showHintDialog(String message);

    void showSignInResult(boolean isSignInSuccess, String message);
}
