/*
 * View contract for the local document picker. FileFolderChooseDialog lists getFileFolders and
 * calls showFileFolder with the folder that was tapped.
 */
package cn.zenmedor.ipad.modules.common.album.viewfeatures;

import java.util.List;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.common.album.entity.FileFolder;

/**
 * 选择本地文档: the presenter hands the document folders it found and the one to show.
 */
public interface DocumentView extends BaseView {
    void showFileFolders(List<FileFolder> fileFolders);

    void showFileFolder(FileFolder fileFolder);

    List<FileFolder> getFileFolders();
}
