/*
 * Callbacks VideoHistoryPresenter uses to deliver history pages, bulk-clear outcomes, and
 * single-removal outcomes keyed by list position.
 */
package cn.zenmedor.ipad.modules.platformv2.video.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface VideoHistoryView extends BaseView {
    void showHistories(List<Resource> resources, boolean isLoadMore);

    void clearResult(String message, boolean isSuccess);

    void removeResult(String message, boolean isSuccess, int position);
}
