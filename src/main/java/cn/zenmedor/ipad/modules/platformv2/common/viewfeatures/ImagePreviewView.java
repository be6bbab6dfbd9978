/*
 * Contract from the presenter to the image preview screen, adding one callback to BaseView.
 */
package cn.zenmedor.ipad.modules.platformv2.common.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;

/**
 * 图片资源预览: the presenter hands the message of a collect request.
 */
public interface ImagePreviewView extends BaseView {
    void collectResult(String message);
}
