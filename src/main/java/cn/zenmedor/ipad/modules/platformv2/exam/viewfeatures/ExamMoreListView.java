/*
 * View contract for the exam list; isLoadMore tells it whether to replace the rows or append them.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.platformv2.common.entity.Resource;

import java.util.List;

/**
 * 所有考试更多列表
 */

public interface ExamMoreListView extends BaseView {

    void showData(List<Resource> data, boolean isLoadMore);
}
