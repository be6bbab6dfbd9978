/*
 * Callbacks for a browsing-history screen: a page of records with a load-more flag, the outcome of
 * a delete, and a looked-up resource with a share flag.
 */
package cn.zenmedor.ipad.modules.mine.profile.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.entity.BrowsingHistoryBean;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

public interface BrowsingHistoryView extends BaseView {
    void showFindListForBrowsingRecord(List<BrowsingHistoryBean> list, boolean isLoadMore);
    void delBrowsingRecordResult(boolean result);
    void queryResourceResult(Resource resource, boolean isShare);
}
