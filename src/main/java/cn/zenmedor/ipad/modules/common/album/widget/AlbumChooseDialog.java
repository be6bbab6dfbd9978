/*
 * Folder picker for the image album screen. The list comes from the MultipleAlbumsView passed to
 * setAlbumView, and a tap switches that view to the chosen AlbumFolder.
 */
package cn.zenmedor.ipad.modules.common.album.widget;

import cn.zenmedor.ipad.modules.common.album.adapter.MultipleAlbumFolderAdapter;
import cn.zenmedor.ipad.modules.common.album.entity.AlbumFolder;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.MultipleAlbumsView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选择相册：列出页面已找到的文件夹，点选后页面改显示该文件夹
 */
public class AlbumChooseDialog extends FolderChooseDialog<MultipleAlbumsView> {

    @Override
    protected BaseQuickAdapter<?, ?> createAdapter() {
        // Passes null data when no view is set, so the dialog opens empty instead of failing.
        return new MultipleAlbumFolderAdapter(getContext(), albumView == null ? null : albumView.getAlbumFolders());
    }

    @Override
    protected void showFolder(Object folder) {
        // The cast holds because every item in this adapter came from getAlbumFolders.
        albumView.showAlbumFolder((AlbumFolder) folder);
    }
}
