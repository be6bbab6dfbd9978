/*
 * Callback contract for a screen that is given a list of Resource search results together with a
 * loadMore flag.
 */
package cn.zenmedor.ipad.modules.platformv2.search.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface SearchResourceView extends BaseView {
    void showSearchResources(List<Resource> data, boolean loadMore);
}
