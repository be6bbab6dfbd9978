/*
 * View callbacks for the tag screen: it receives the list of tags to show and whether adding tags
 * succeeded.
 */
package cn.zenmedor.ipad.modules.mine.collect.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import java.util.List;

public interface CollectTagView extends BaseView {
    /**
     * 展示标签
     *
     * @param tags
     */
    void showTags(List<Tag> tags);

    /**
     * 添加标签
     *
     * @param success
     */
    void addTagsResult(boolean success);
}
