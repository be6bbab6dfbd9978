/*
 * Binds a ReportView to the base presenter and adds nothing else, and DynamicReportPresenter
 * builds its requests on top of it.
 */
package cn.zenmedor.ipad.modules.violation.presenter;

import android.support.annotation.NonNull;

import cn.zenmedor.ipad.base.BasePresenter;
import cn.zenmedor.ipad.modules.violation.viewfeatures.ReportView;

public class ReportPresenter extends BasePresenter<ReportView> {

    public ReportPresenter(@NonNull ReportView view) {
        super(view);
    }

}
