/*
 * Callbacks that carry comment and reply results to the screen: a page of comments with its
 * loadMore flag, and success flags for the top, release and report actions.
 */
package cn.zenmedor.ipad.modules.mine.dynamic.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;

import java.util.List;

/**
 * 评论/回复
 */
public interface CommentBehaviorView extends BaseView {

    void showCommentListData(List<DynamicComment> comments, boolean loadMore);

    void showTopCommentResult(boolean top, boolean success);

    void showReleaseCommentResult(boolean success);

    void showReportCommentResult(boolean success);
}
