/*
 * Serializable holder that pairs one detail Resource with its list of sub-resources, so it can be
 * put into an Intent or Bundle.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.enetity;

import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.io.Serializable;
import java.util.List;

public class ContrastBean implements Serializable {
    /**
     * 详情
     */
    public Resource detail;
    /**
     * 子列表
     */
    public List<Resource> sub;
}
