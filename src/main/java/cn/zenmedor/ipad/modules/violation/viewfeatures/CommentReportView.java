package cn.zenmedor.ipad.modules.violation.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.violation.entity.ReportCommentEntity;

import java.util.List;

/**
 * Comment report list view; each page of entries arrives together with its has_more flag.
 */
public interface CommentReportView extends BaseView {

    void showCancel(String message, int position);

    /**
     * has_more is passed through as given with each page.
     */
    void showCommentReportList(List<ReportCommentEntity> mDynamics, boolean has_more);
    void showDeleteCommentResult(String message);
    void showDisableResult(String message);


}
