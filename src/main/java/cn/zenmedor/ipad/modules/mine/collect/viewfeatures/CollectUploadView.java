/*
 * View callback for the upload screen, which receives the list of tags to show.
 */
package cn.zenmedor.ipad.modules.mine.collect.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import java.util.List;

public interface CollectUploadView extends BaseView {

    void showTags(List<Tag> tags);
}
