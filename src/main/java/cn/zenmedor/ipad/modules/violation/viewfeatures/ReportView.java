/*
 * Declares the callbacks a presenter uses to show dynamic reports: paged dynamic lists with their
 * isLoadMore flag, plus cancel, delete and disable outcome messages.
 */
package cn.zenmedor.ipad.modules.violation.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.violation.entity.ReportDynamicEntity;

import java.util.List;

public interface ReportView extends BaseView {

    void showCancel(String message, int position);

    /**
     * isLoadMore is passed through as given with each page.
     */
    void showDynamicList(List<ReportDynamicEntity> data, boolean isLoadMore);
    void showDeleteDynamicResult(String message);
    void showDisableResult(String message);


}
