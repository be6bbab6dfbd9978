/*
 * Shows each VideoFolder as a row with its name and video count, for example "5个视频" for five
 * videos, in the same row layout as file folders.
 */
package cn.zenmedor.ipad.modules.common.album.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.album.entity.VideoFolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoFolderAdapter extends BaseQuickAdapter<VideoFolder, BaseViewHolder> {

    public VideoFolderAdapter(List<VideoFolder> folderList) {
        super(R.layout.item_album_file_folder, folderList);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoFolder folder) {
        helper.setText(R.id.tv_name, folder.name)
                .setText(R.id.tv_desc, String.format("%s个视频",folder.videoList.size()));
    }
}
