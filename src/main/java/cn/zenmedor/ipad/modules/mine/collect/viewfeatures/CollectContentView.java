package cn.zenmedor.ipad.modules.mine.collect.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.collect.entity.CollectContent;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import java.util.List;

/**
 * View callbacks for the collected-content screen: a list of contents with an isLoadMore flag, tags,
 * and whether a removal succeeded.
 */
public interface CollectContentView extends BaseView {
    /**
     * 展示采集内容列表
     *
     * @param contents
     */
    void showCollectContentList(List<CollectContent> contents, boolean isLoadMore);

    /**
     * 展示标签
     *
     * @param tags
     */
    void showTags(List<Tag> tags);

    /**
     * 取消收藏结果
     *
     * @param success
     */
    void cancelCollectResult(boolean success);
}
