/*
 * Receives the results BasePlatformPresenterV2 reports: home data, a looked-up resource that is
 * null on failure, collect or cancel feedback with the row position, tag data, and content pages
 * with the load-more flag.
 */
package cn.zenmedor.ipad.modules.platformv2.base;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Home;
import cn.zenmedor.ipad.modules.platformv2.common.entity.HomePageTag;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

/**
 * 平台-首页
 */
public interface BasePlatformViewV2 extends BaseView {
    void showHomeResources(Home home);

    void queryResourceResult(Resource resource);

    void collectResult(Resource resource, String message, int position);//收藏/取消收藏反馈

    void showHomePageTagList(HomePageTag homePageTag);

    void showHomePageContentList(List<Resource> list, boolean isLoadMore);
}
