/*
 * Callbacks for another member's home page: the member's profile, whether that member is liked or
 * followed, and the collect state together with an isCancel flag.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.SimpleMember;

public interface OtherPersonalHomePageInfoView extends BaseView {
    void showPersonalInfo(SimpleMember simpleMember);

    /**
     * 获取成员关注状态返回
     * @param isLike
     */
    void showLikeMember(boolean isLike);

    /**
     * 显示收藏状态
     * @param isCollect 是否已收藏
     */
    void showCollectState(boolean isCollect, boolean isCancel);
}
