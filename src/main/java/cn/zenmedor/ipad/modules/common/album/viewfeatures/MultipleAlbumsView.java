/*
 * View contract for the multi-select image picker. AlbumChooseDialog lists getAlbumFolders and
 * switches folders through showAlbumFolder.
 */
package cn.zenmedor.ipad.modules.common.album.viewfeatures;

import java.util.List;

import cn.zenmedor.ipad.base.BaseView;
import cn.zenmedor.ipad.modules.common.album.entity.AlbumFolder;

/**
 * 选择本地图片(多选): the presenter hands the album folders and the one to show; the adapter
 * reports how many images are picked.
 */
public interface MultipleAlbumsView extends BaseView {
    void showAlbumFolders(List<AlbumFolder> albumFolders);

    void showAlbumFolder(AlbumFolder albumFolder);

    List<AlbumFolder> getAlbumFolders();

    /**
     * nums is the current count of picked images.
     */
    void showSelectNum(int nums);

    void showErrorDesc(String errorDesc);
}
