package cn.zenmedor.ipad.modules.common.album.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.zenmedor.ipad.modules.common.album.adapter.FileFolderAdapter;
import cn.zenmedor.ipad.modules.common.album.entity.FileFolder;
import cn.zenmedor.ipad.modules.common.album.viewfeatures.DocumentView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选择文档文件夹：列出页面已找到的文件夹，点选后页面改显示该文件夹
 */
public class FileFolderChooseDialog extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    private DocumentView albumView;

    public void setAlbumView(DocumentView albumView) {
        this.albumView = albumView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        FileFolderAdapter adapter = new FileFolderAdapter(albumView == null ? null : albumView.getFileFolders());
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        dismiss();
        if (albumView != null) {
            albumView.showFileFolder((FileFolder) adapter.getItem(position));
        }
    }
}
