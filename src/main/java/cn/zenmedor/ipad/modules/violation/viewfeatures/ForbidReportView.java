package cn.zenmedor.ipad.modules.violation.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.violation.entity.ReportForbidEntity;

import java.util.List;

/**
 * Forbid report list view; each page arrives with its isLoadMore flag.
 */
public interface ForbidReportView extends BaseView {

    void showForbidList(List<ReportForbidEntity> data, boolean isLoadMore);
    void showDisableResult(String message);


}
