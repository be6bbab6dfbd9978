/*
 * View contract for one comment and its child comments: the comment itself, a page of the list
 * with loadMore and showTop flags, and whether posting succeeded.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;

import java.util.List;

public interface DynamicCommentChildView extends BaseView {

    void showDynamicComment(DynamicComment dynamicComment);

    void showDynamicCommentList(List<DynamicComment> dynamicCommentList, boolean loadMore,boolean showTop);

    void showReleaseCommentResult(boolean success);
}
