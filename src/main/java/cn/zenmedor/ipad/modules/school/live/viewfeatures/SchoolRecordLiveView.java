/*
 * Callbacks SchoolRecordPresenter drives for a recorded-live screen: the record's details, comment
 * pages, publish, delete and pin results, and the live home's record list.
 */
package cn.zenmedor.ipad.modules.school.live.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.school.live.entity.SchoolRecordLive;

import java.util.List;

public interface SchoolRecordLiveView extends BaseView {

    void showRecordLiveDetails(SchoolRecordLive recordLive);


    void showCommentList(List<DynamicComment> dynamicCommentList, boolean isLoadMore, boolean isScroll);

    void showReleaseCommentResult(boolean isSuccess);

    void showRecordLiveList(List<SchoolRecordLive> recordLiveList);

    void showDeleteCommentResult(boolean isSuccess,String message);

    /**
     * isTop is true for a pin and false for an unpin; isSuccess says whether that request worked.
     */
    void showTopCommentResult(boolean isTop,boolean isSuccess);

}
