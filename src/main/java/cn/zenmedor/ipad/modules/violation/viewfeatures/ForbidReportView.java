package cn.zenmedor.ipad.modules.violation.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.violation.entity.ReportForbidEntity;

import java.util.List;

/**
 * Forbid report list view; each page arrives with its has_more flag.
 */
public interface ForbidReportView extends BaseView {

    void showForbidList(List<ReportForbidEntity> mDynamics, boolean has_more);
    void showDisableResult(String message);


}
