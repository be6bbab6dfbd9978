/*
 * Single-callback view contract that receives one DynamicBean to display.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;

public interface DynamicImagesView extends BaseView {

    void showDynamicDetail(DynamicBean dynamicBean);
}
