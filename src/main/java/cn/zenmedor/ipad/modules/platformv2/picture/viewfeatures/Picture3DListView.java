/*
 * Callbacks for a 3D photo list screen: list pages tagged with the load-more flag, and a resource
 * lookup result that may be null.
 */
package cn.zenmedor.ipad.modules.platformv2.picture.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface Picture3DListView extends BaseView {
    /**
     * 显示数据
     */
    void showData(List<Resource> data, boolean loadMore);

    /**
     * 资源详情
     */
    void queryResourceResult(Resource resource);
}
