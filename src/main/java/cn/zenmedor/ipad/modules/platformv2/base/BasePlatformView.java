/*
 * Declares the home data and resource lookup callbacks, the same first two methods that
 * BasePlatformViewV2 adds to BaseView.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

public interface BasePlatformView extends BaseView {
    void showHomeResources(Home home);

    void queryResourceResult(Resource resource);
}
