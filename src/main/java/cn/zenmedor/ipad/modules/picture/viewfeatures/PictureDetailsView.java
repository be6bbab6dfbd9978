/*
 * Declares the six callbacks a picture-detail view implements on top of BaseView. One delivers the
 * detail entity, two deliver comment and detail lists with paging flags, and three report the
 * results of comment actions.
 */
package cn.zenmedor.ipad.modules.picture.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.dynamic.entity.DynamicComment;
import cn.zenmedor.ipad.modules.mine.entity.DetailsDataBean;
import cn.zenmedor.ipad.modules.picture.entity.PictureDetailsEntity;

import java.util.List;

public interface PictureDetailsView extends BaseView {

    void showPictureDetail(PictureDetailsEntity pictureDetail);

    void showPictureCommentList(List<DynamicComment> data, boolean isLoadMore, boolean scrollToTop);

    void showPictureDetailList(List<DetailsDataBean> data, Boolean isLoadMore);

    void showReleaseCommentResult(boolean success);

    void showReportCommentResult(String result);

    void showTopCommentResult(boolean isTop, boolean success);
}
