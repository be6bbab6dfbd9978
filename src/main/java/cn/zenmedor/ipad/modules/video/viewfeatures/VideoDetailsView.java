/*
 * Declares the callbacks a video-details screen implements so its logic can hand back the loaded
 * details, comment lists and the outcome of top, release and report comment actions, each outcome
 * passed as a boolean.
 */
package cn.zenmedor.ipad.modules.video.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.video.entity.VideoDetailsEntity;

import java.util.List;

public interface VideoDetailsView extends BaseView {

    void showVideoDetails(VideoDetailsEntity videoDetailsEntity);

    void showVideoComments(List<DynamicComment> dynamicCommentList);

    void showDynamicCommentList(List<DynamicComment> dynamicCommentList, boolean isLoadMore, boolean needScroll);

    void showTopCommentResult(boolean toTip, boolean result);

    void showReleaseCommentResult(boolean result);

    void showReportCommentResult(boolean result);

}
