/*
 * View callbacks that toggle a loading indicator with a message, show a ReleaseVideo and report
 * upload completion.
 */
package cn.zenmedor.ipad.modules.school.edit.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.common.release.entity.ReleaseVideo;

public interface AddModuleContentView extends BaseView {
    void showLoadingView(boolean show, String msg);
    void showVideoContent(ReleaseVideo video);

    void uploadComplete();
}
