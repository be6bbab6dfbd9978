/*
 * Delivers a page of a member's videos to the view. isLoadMore marks a following page rather than
 * the first one.
 */
package cn.zenmedor.ipad.modules.mine.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.entity.PersonalDataVideoBean;

import java.util.List;

public interface PersonalVideoView extends BaseView {

    /**
     * 显示 个人视频作品集
     * @param personalDataVideoBeans
     */
    void showPersonalVideo(List<PersonalDataVideoBean> personalDataVideoBeans, boolean isLoadMore);
}
