/*
 * Callbacks for a live-home screen: its info or a load error, having no home, upload success,
 * failure and percent progress, and starting a live.
 */
package cn.zenmedor.ipad.modules.school.live.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.LiveHome;

public interface SchoolLiveHomeView extends BaseView {
    void showLiveHomeInfo(LiveHome liveHome);

    void getLiveHomeInfoError();

    void haveNoLiveHome();

    void uploadSuccess();

    void uploadFailure();

    void updateProgress(int percent);

    void startLive();
}
