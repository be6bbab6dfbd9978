/*
 * Callbacks for the detail presenter: the loaded resource, and a message after each collect or
 * cancel attempt.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

public interface BaseResourceDetailView extends BaseView {
    void showResourceDetail(Resource resource);

    void collectResult(String message);
}
