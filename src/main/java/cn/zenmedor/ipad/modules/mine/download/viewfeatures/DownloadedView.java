package cn.zenmedor.ipad.modules.mine.download.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.mine.download.entity.ProgressRoot;
import cn.zenmedor.ipad.modules.platformv2.common.entity.ImageBody;

import java.util.List;

/**
 * Callbacks the presenter invokes on the UI thread: one receives date-grouped download lists, the
 * other an image list with a start position.
 */
public interface DownloadedView extends BaseView {
    void showProgresses(List<ProgressRoot> progresses);
    void previewImages(int position, List<ImageBody> images);
}
