/*
 * Folder picker for the document screen. Its list comes from the DocumentView passed to
 * setAlbumView, and a tap makes that view show the chosen FileFolder.
 */
package cn.zenmedor.ipad.modules.common.album.widget;

import cn.zenmedor.ipad.modules.common.album.adapter.FileFolderAdapter;
import cn.zenmedor.ipad.modules.common.album.entity.FileFolder;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.DocumentView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选择文档文件夹：列出页面已找到的文件夹，点选后页面改显示该文件夹
 */
public class FileFolderChooseDialog extends FolderChooseDialog<DocumentView> {

    @Override
    protected BaseQuickAdapter<?, ?> createAdapter() {
        // A null view gives null data, so the list is just empty.
        return new FileFolderAdapter(albumView == null ? null : albumView.getFileFolders());
    }

    @Override
    protected void showFolder(Object folder) {
        // The cast holds because the adapter only holds items from getFileFolders.
        albumView.showFileFolder((FileFolder) folder);
    }
}
