/*
 * View contract that receives lists of homework images; the flag marks whether a list is a further
 * page rather than the first load.
 */
package cn.zenmedor.ipad.modules.managev2.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkImage;

import java.util.List;

public interface HomeworkImageSummarizeView extends BaseView {
    /**
     * 显示作业图片
     *
     * @param data      作业图片列表数据
     * @param isLoadMore 是否加载更多
     */
    void showHomeworkImages(List<HomeworkImage> data, boolean isLoadMore);
}
