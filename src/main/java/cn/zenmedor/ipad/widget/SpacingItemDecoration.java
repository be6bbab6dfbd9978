/*
 * RecyclerView decoration that spaces grid cells evenly. Each column gets a share of one divider
 * width on its left and right, and every item after the first row gets the full divider as top
 * spacing. The column count comes from a grid or staggered-grid layout manager.
 */
package cn.zenmedor.ipad.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import cn.zenmedor.ipad.util.DensityUtil;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int dividerSize;

    public SpacingItemDecoration(int dividerSize) {
        // The constructor argument is in dp; it is stored in pixels.
        this.dividerSize = DensityUtil.dip2px(dividerSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 按列均分左右间距，第一行以外的条目加上边距
        int spanCount = getSpanCount(parent);
        int childPosition = parent.getChildAdapterPosition(view);
        // This treats every item as taking exactly one span, with positions filling rows left to
        // right.
        int whichColumn = childPosition % spanCount;// 当前所在列
        // Example: with 3 columns and a 30 px divider, columns 0, 1 and 2 get left offsets 0, 10,
        // 20 and right offsets 20, 10, 0. Every cell loses 20 px, and each gap between cells adds
        // up to 30 px.
        outRect.left = whichColumn * dividerSize / spanCount;
        outRect.right = dividerSize - (whichColumn + 1) * dividerSize / spanCount;
        outRect.top = 0;
        // The first spanCount positions make up the first row and get no top offset.
        if (childPosition >= spanCount) {
            outRect.top = dividerSize;
        }
        outRect.bottom = 0;
    }

    /**
     * 列数(展示列数的数量, 只支持网格布局)
     */
    private int getSpanCount(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        } else {
            // Any other layout manager, or none, yields -1.
            return -1;
        }
    }
}
