/*
 * Callback through which the presenter reports whether the image upload produced an attachment.
 */
package cn.zenmedor.ipad.im.ui.activity.browse;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.pojo.Attachment;

public interface BrowseImageListView extends BaseView {
    void showOssImageResult(boolean isSuccess, Attachment attachment);

}
