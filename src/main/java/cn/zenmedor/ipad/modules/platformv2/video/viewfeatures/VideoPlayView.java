/*
 * Callbacks VideoPlayPresenter uses to deliver the playable contents list and the outcomes of
 * collecting or cancelling.
 */
package cn.zenmedor.ipad.modules.platformv2.video.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface VideoPlayView extends BaseView {
    void showResourceList(List<Resource> resources, boolean isLoadMore);

    void collectResult(Resource resource, String message);
}
