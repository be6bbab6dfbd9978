/*
 * Declares the one callback through which a cloud selection home screen receives the cloud entries
 * to display.
 */
package cn.zenmedor.ipad.modules.cloudv2.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;

import java.util.List;

public interface CloudSelectHomeView extends BaseView {
    void showCloudInfos(List<CloudInfo> cloudInfos);
}
