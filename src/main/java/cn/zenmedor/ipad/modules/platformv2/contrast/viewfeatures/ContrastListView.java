/*
 * Callback contract a contrast-course resource list screen implements to receive resources, with a
 * flag marking appended pages.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

/**
 * function: 对比课资源列表
 */
public interface ContrastListView extends BaseView {
    void showData(List<Resource> data, boolean loadMore);
}
