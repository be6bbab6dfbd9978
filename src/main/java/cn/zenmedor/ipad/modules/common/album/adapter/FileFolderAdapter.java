/*
 * Shows each FileFolder as a row with its name and its file count, for example "12个文件" for a
 * folder of twelve files.
 */
package cn.zenmedor.ipad.modules.common.album.adapter;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.common.album.entity.FileFolder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FileFolderAdapter extends BaseQuickAdapter<FileFolder, BaseViewHolder> {

    public FileFolderAdapter(List<FileFolder> folderList) {
        super(R.layout.item_album_file_folder, folderList);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileFolder folder) {
        helper.setText(R.id.tv_name, folder.name)
                .setText(R.id.tv_desc, String.format("%s%s", folder.fileList.size(), "个文件"));
    }
}
