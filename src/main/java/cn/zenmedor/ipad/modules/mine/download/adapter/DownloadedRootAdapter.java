/*
 * Shows downloaded records grouped by date. Each ProgressRoot becomes a date header with its own
 * four-column grid of DownloadedProgressAdapter cells. A child adapter copies the edit mode when
 * it is built, so setEditMode refreshes every group, and convert then builds new child adapters
 * with the current mode and the shared checked-tag list. Clicks inside a grid are forwarded to
 * this adapter's listeners.
 */
package cn.zenmedor.ipad.modules.mine.download.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.widget.TextView;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.modules.mine.download.entity.ProgressRoot;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DownloadedRootAdapter extends BaseQuickAdapter<ProgressRoot, BaseViewHolder> {

    private boolean isEditMode;
    private List<String> checkedProgressTags;

    public DownloadedRootAdapter(List<ProgressRoot> data) {
        super(R.layout.item_downloaded_root, data);

        setOnItemChildClickListener((adapter, view, position) -> false);
        setOnItemChildLongClickListener((adapter, view, position) -> {
        });
    }

    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setCheckedProgressTags(List<String> checkedProgressTags) {
        // Only stored here; groups already on screen pick it up at their next bind.
        this.checkedProgressTags = checkedProgressTags;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressRoot progressRoot) {
        TextView textViewDate = helper.getView(R.id.tv_date);
        textViewDate.setText(progressRoot.formatDate);

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Nested scrolling is off so the inner grid does not scroll on its own inside the outer
        // list.
        recyclerView.setNestedScrollingEnabled(false);
        DownloadedProgressAdapter progressAdapter = new DownloadedProgressAdapter(progressRoot.progresses, isEditMode, checkedProgressTags);
        // The adapter and position passed on are those of the inner grid, so a listener must read
        // the item from the adapter it receives, not from this one.
        progressAdapter.setOnItemClickListener((adapter, view, position) -> {
            OnItemClickListener onItemClickListener = getOnItemClickListener();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(adapter, view, position);
            }
        });
        progressAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            OnItemLongClickListener onItemLongClickListener = getOnItemLongClickListener();
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(adapter, view, position);
            }
            // Returns true even when no outer listener is set, so the long click is always
            // consumed.
            return true;
        });
        recyclerView.setAdapter(progressAdapter);
    }
}
