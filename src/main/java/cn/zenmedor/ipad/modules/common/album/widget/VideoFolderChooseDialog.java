/*
 * Folder picker for the video screen. The list comes from the VideoView passed to setAlbumView,
 * and a tap makes that view show the chosen VideoFolder.
 */
package cn.zenmedor.ipad.modules.common.album.widget;

import cn.zenmedor.ipad.modules.common.album.adapter.VideoFolderAdapter;
import cn.zenmedor.ipad.modules.common.album.entity.VideoFolder;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选择视频文件夹：列出页面已找到的文件夹，点选后页面改显示该文件夹
 */
public class VideoFolderChooseDialog extends FolderChooseDialog<VideoView> {

    @Override
    protected BaseQuickAdapter<?, ?> createAdapter() {
        // A null view gives null data, so the dialog opens with an empty list.
        return new VideoFolderAdapter(albumView == null ? null : albumView.getVideoFolders());
    }

    @Override
    protected void showFolder(Object folder) {
        // The cast holds because the adapter's items all came from getVideoFolders.
        albumView.showVideoFolder((VideoFolder) folder);
    }
}
