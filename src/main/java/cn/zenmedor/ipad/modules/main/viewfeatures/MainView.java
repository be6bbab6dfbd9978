package cn.zenmedor.ipad.modules.main.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * View of the main screen with the five tabs.
 */
public interface MainView extends BaseView {
}
