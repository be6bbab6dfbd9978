/*
 * Callback contract for a screen that is handed a list of Tag objects to display.
 */
package cn.zenmedor.ipad.modules.platformv2.search.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import java.util.List;

public interface ResourceTagView extends BaseView {
    /**
     * 获取所有tags
     */
    void showTags(List<Tag> tags);
}
