/*
 * Target of TechCommentPresenter, receiving each page of TeachComment rows and whether it follows
 * an earlier page.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;

import java.util.List;

public interface TechCommentView extends BaseView{

    void showCommentList(List<TeachComment> comments, boolean isLoadMore);

}
