/*
 * An ItemTouchHelper callback that lets the module list be reordered by long-press dragging up or
 * down, with swiping disabled. onMove accepts a move only between rows of the same view type.
 * canDropOver adds further limits: neither end of a drop may be a system module, and both must
 * have state 1. When a move is accepted, the helper calls onMoved, which forwards both holders to
 * the adapter's onItemDragMoving.
 */
package cn.zenmedor.ipad.modules.school.edit.widget;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import cn.zenmedor.ipad.modules.school.edit.adapter.ModuleEditItemAdapter;
import cn.zenmedor.ipad.modules.school.edit.entity.ModuleBean;

public class ModuleItemDragCallback extends ItemTouchHelper.Callback {
    ModuleEditItemAdapter moduleEditItemAdapter;


    public ModuleItemDragCallback(@NonNull ModuleEditItemAdapter moduleEditItemAdapter) {
        this.moduleEditItemAdapter = moduleEditItemAdapter;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 只允许上下拖动，不允许侧滑
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    /**
     * 当正在拖动的条目on下一个可以放的条目上面时调用
     *
     * @param target       移动目标viewHolder
     * @return true可以移动，false不可以移动
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Rows of different view types never swap, so a dragged row cannot cross into rows of
        // another type.
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        return true;
    }

    /**
     * 侧滑未启用，不做处理
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onMoved(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int fromPos, RecyclerView.ViewHolder target, int toPos, int x, int y) {
        // The base implementation runs first so its default handling stays in place before the
        // adapter is notified.
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        moduleEditItemAdapter.onItemDragMoving(viewHolder, target);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // The same view-type check as onMove is applied here, so an unrelated row is never even
        // offered as a drop target.
        if (current.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        int fromPosition = current.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        ModuleBean source = moduleEditItemAdapter.getItem(fromPosition);
        ModuleBean targetItem = moduleEditItemAdapter.getItem(toPosition);
        // Both modules must have isSystem other than 1 and state exactly 1. For example, a source
        // with isSystem 0 and state 1 over a target with isSystem 0 and state 2 passes the first
        // three checks and is rejected by the last.
        if (source.isSystem == 1) {
            return false;
        }
        if (targetItem.isSystem == 1) {//目标item的位置不能是系统内置的模块的位置
            return false;
        }
        if (source.state != 1) {
            return false;
        }
        if (targetItem.state != 1) {
            return false;
        }
        return true;
    }
}
