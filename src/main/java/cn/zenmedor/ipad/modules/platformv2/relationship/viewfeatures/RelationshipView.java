package cn.zenmedor.ipad.modules.platformv2.relationship.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

/**
 * View callback for a list of relationship resources. Each batch arrives together with its isLoadMore
 * flag.
 */
public interface RelationshipView extends BaseView {
    void showRelationshipResources(List<Resource> resources, boolean isLoadMore);
}
