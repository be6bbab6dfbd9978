/*
 * View contract for publishing homework: the presenter supplies the HomeworkArtType options to
 * offer, and separately reports whether a publish request succeeded.
 */
package cn.zenmedor.ipad.modules.managev2.homework.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.managev2.homework.entity.HomeworkArtType;

import java.util.List;

public interface HomeworkPublishView extends BaseView {
    /**
     * 显示作业类型
     *
     * @param data 作业类型列表数据
     */
    void showHomeworkArtTypes(List<HomeworkArtType> data);

    /**
     * 发布作业的结果
     *
     * @param isSuccess 是否成功
     */
    void publishResult(boolean isSuccess);
}
