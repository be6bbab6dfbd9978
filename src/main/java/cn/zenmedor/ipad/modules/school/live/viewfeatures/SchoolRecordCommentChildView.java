/*
 * Callbacks for a comment screen: a single comment, a list of comments with load-more and scroll
 * flags, and whether publishing a comment succeeded.
 */
package cn.zenmedor.ipad.modules.school.live.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;

import java.util.List;

public interface SchoolRecordCommentChildView extends BaseView {

    void showDynamicComment(DynamicComment dynamicComment);

    void showDynamicCommentList(List<DynamicComment> dynamicCommentList, boolean isLoadMore, boolean isScroll);

    void showReleaseCommentResult(boolean isSuccess);

}
