/*
 * Callbacks for group administration screens: a loading indicator tied to an action, an error-code
 * notice, and a success flag for each operation, such as quitting, renaming or muting everyone.
 */
package cn.zenmedor.ipad.im.presentation.viewfeatures;

public interface GroupManageView {

    void loadingView(boolean isShow, String action);

    void showQuicklyInfo(int errorCode);

    void quitGroup(boolean success);

    void dismissGroup(boolean success);

    void joinGroup(boolean success);

    void setGroupName(boolean success);

    void setNotification(boolean success);

    void setIntroduction(boolean success);

    void setFaceUrl(boolean success);

    void silenceAll(boolean newState, boolean success);
}
