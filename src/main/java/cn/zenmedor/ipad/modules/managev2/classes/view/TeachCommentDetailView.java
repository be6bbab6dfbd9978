/*
 * Receives one TeachCommentDetail record to show; error reporting comes from BaseView.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachCommentDetail;

public interface TeachCommentDetailView extends BaseView{
    void showCommentInfo(TeachCommentDetail commentDetail);
}
