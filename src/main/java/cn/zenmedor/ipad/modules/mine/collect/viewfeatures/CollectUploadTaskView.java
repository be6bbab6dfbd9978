/*
 * View callback that receives an upload task each time that task is updated.
 */
package cn.zenmedor.ipad.modules.mine.collect.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.collect.entity.UploadTask;

public interface CollectUploadTaskView extends BaseView {
    void onTaskUpdated(UploadTask task);
}
