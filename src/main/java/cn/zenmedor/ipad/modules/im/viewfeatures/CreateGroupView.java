/*
 * Single callback that reports a newly created group chat's id to the view.
 */
package cn.zenmedor.ipad.modules.im.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

public interface CreateGroupView extends BaseView {

    /**
     * 创建群聊结果
     */
    void showCreateGroupResult(int groupId);

}
