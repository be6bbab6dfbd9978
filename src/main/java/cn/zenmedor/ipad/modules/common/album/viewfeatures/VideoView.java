/*
 * View contract for the local video picker. VideoFolderChooseDialog lists getVideoFolders and
 * calls showVideoFolder with the folder that was tapped.
 */
package cn.zenmedor.ipad.modules.common.album.viewfeatures;

import java.util.List;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.common.album.entity.VideoFolder;

/**
 * 选择本地视频: the presenter hands the video folders it found and the one to show.
 */
public interface VideoView extends BaseView {
    void showVideoFolders(List<VideoFolder> videoFolders);

    void showVideoFolder(VideoFolder videoFolder);

    List<VideoFolder> getVideoFolders();
}
