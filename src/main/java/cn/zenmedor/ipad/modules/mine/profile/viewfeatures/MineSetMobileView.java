/*
 * A single callback telling the view that sending a code has finished.
 */
package cn.zenmedor.ipad.modules.mine.profile.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface MineSetMobileView extends BaseView {
    void sendCodeFinish();
}
