/*
 * Single callback receiving the created TeachComment together with the server's message.
 */
package cn.zenmedor.ipad.modules.managev2.classes.view;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.classes.entity.TeachComment;

public interface TeachCommentCreateView extends BaseView{
    void createCommentSuccess(TeachComment comment, String message);
}
