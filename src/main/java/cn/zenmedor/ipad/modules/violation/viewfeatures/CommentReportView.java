package cn.zenmedor.ipad.modules.violation.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.violation.entity.ReportCommentEntity;

import java.util.List;

/**
 * Comment report list view; each page of entries arrives together with its isLoadMore flag.
 */
public interface CommentReportView extends BaseView {

    void showCancel(String message, int position);

    /**
     * isLoadMore is passed through as given with each page.
     */
    void showCommentReportList(List<ReportCommentEntity> data, boolean isLoadMore);
    void showDeleteCommentResult(String message);
    void showDisableResult(String message);


}
