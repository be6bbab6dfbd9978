/*
 * Target of TeachCommentMemberPresenter: it gets the paged member list with its isLoadMore flag
 * and the TeachComment record itself. Failures arrive through errorData, which comes from
 * BaseView.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.OrgMember;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;

import java.util.List;

public interface TeachCommentMemberView extends BaseView{
    void showCommentMembers(List<OrgMember> members, boolean isLoadMore);
    void showCommentInfo(TeachComment teachCommentDetail);
}
