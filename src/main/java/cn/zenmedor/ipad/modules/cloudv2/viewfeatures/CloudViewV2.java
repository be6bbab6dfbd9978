/*
 * Extends the cloud browser contract with a callback that displays cloud entries.
 */
package cn.zenmedor.ipad.modules.cloudv2.viewfeatures;

import cn.zenmedor.ipad.modules.cloudv2.entity.CloudInfo;

import java.util.List;

public interface CloudViewV2 extends CloudView {
    void showCloudInfos(List<CloudInfo> cloudInfos);
}
