/*
 * Callbacks a presenter uses to give the home screen its icon entry and its list of model entries.
 */
package cn.zenmedor.ipad.modules.platform.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.MainHomePicModle;

import java.util.List;

public interface PlatformHomeView extends BaseView {
    void showHomeModels(List<MainHomePicModle> mainHomePicModles);

    void showHomeIcon(MainHomePicModle mainHomePicModle);
}
