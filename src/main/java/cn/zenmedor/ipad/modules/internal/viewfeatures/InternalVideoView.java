/*
 * Defines what the presenter calls on the video screen: an error message, the tag list, and video
 * pages marked as appended or fresh.
 */
package cn.zenmedor.ipad.modules.internal.viewfeatures;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.internal.entity.InternalTag;
import cn.zenmedor.ipad.pojo.video.Video;

import java.util.List;

public interface InternalVideoView extends BaseView{
    void error(String message);
    void showTag(List<InternalTag> dataList);
    void showVideoList(boolean isLoadMore, List<Video> dataList);
}
