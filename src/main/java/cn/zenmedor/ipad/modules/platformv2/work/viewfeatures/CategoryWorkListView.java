/*
 * Callback contract for the category work list: showResources receives a loaded page with loadMore
 * echoing the request's flag, and failures arrive through errorData from BaseView.
 */
package cn.zenmedor.ipad.modules.platformv2.work.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface CategoryWorkListView extends BaseView {

    void showResources(List<Resource> resourceList, boolean loadMore);
}
