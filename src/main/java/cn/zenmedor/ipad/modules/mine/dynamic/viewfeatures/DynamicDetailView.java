/*
 * View contract for a dynamic's detail screen. It receives the dynamic and pages of its comments,
 * plus the outcomes of top, release, report, disable and delete actions. A report returns only the
 * server's message; the other actions return a success flag.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicBean;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;

import java.util.List;

public interface DynamicDetailView extends BaseView {

    void showDynamicDetail(DynamicBean dynamicBean);

    void showDynamicCommentList(List<DynamicComment> dynamicCommentList, boolean loadMore,boolean showTop);

    void showTopCommentResult(boolean top, boolean success);

    void showReleaseCommentResult(boolean success);

    void showReportResult(String message);

    void showDisableResult(boolean success, String message);

    void showDeleteComment(boolean success, String message);

    void showDeleteDynamicResult(boolean success, String message);
}
