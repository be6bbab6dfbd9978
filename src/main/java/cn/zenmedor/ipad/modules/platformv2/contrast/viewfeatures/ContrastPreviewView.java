/*
 * Callback contract through which a contrast-course preview screen receives the list of resources
 * it shows.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

/**
 * function: 对比课资源简介
 */
public interface ContrastPreviewView extends BaseView {
    void showContrast(List<Resource> data);
}
