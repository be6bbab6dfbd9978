/*
 * Target of TeachCommentSubmitPresenter: addCommentSuccess receives the result of both creating
 * and editing a comment, and showCommentInfo receives an existing one.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachCommentDetail;

public interface TeachCommentSubmitView extends BaseView {
    void addCommentSuccess(TeachCommentDetail commentDetail, String message);

    void showCommentInfo(TeachCommentDetail commentDetail);
}
