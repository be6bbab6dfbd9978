/*
 * Callbacks a resource package list screen receives: a page of resources to show, and the result
 * of querying one resource.
 */
package cn.zenmedor.ipad.modules.platformv2.common.viewfeatures;

import java.util.List;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

/**
 * 资源包列表: isLoadMore marks a later page instead of a first page.
 */
public interface ResourcePackageListView extends BaseView {
    void showResources(List<Resource> resources, boolean isLoadMore);

    void queryResourceResult(Resource resource);
}
