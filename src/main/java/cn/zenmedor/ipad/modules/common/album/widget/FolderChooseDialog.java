/*
 * Base dialog that lists a screen's folders in a plain vertical RecyclerView. A tap closes the
 * dialog and tells the screen which folder to show. Pass the screen through setAlbumView before
 * the view is created, because createAdapter reads it at that point. Subclasses supply the adapter
 * and the typed call back into the screen.
 */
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

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 选择文件夹的弹框：列出页面（albumView）已找到的文件夹，点选后关闭，页面改显示该文件夹。
 * 子类给出列表的 adapter 和页面显示所选文件夹的方法
 */
public abstract class FolderChooseDialog<V> extends DialogFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Stays null if setAlbumView is never called. It is a plain field that is not kept in the
     * arguments, so a dialog the system recreates starts without it.
     */
    protected V albumView;

    public void setAlbumView(V albumView) {
        this.albumView = albumView;
    }

    /**
     * albumView 为空时列表为空
     */
    protected abstract BaseQuickAdapter<?, ?> createAdapter();

    /**
     * 只在 albumView 不为空时调用
     */
    protected abstract void showFolder(Object folder);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar; 0 keeps the default theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // The adapter is built once per view creation, so folders found after the dialog opens are
        // not shown.
        BaseQuickAdapter<?, ?> adapter = createAdapter();
        // The dialog itself takes the taps, in onItemClick below.
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dismisses first, so the dialog closes even with no view attached. The item is still read
        // from the adapter afterwards.
        dismiss();
        if (albumView != null) {
            showFolder(adapter.getItem(position));
        }
    }
}
