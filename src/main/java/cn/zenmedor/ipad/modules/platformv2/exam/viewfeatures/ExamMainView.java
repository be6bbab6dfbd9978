/*
 * View contract for the main exam page; it receives the province tags that its presenter loads.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Tag;

import java.util.List;

/**
 * 主考试页面
 */

public interface ExamMainView extends BaseView {

    void showProvinceTags(List<Tag> data);
}
