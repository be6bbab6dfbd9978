/*
 * Gives every RecyclerView item the same pixel offsets on each side, fixed by one of three
 * constructors. Offsets are added around each item, so neighbours are separated by the sum of both
 * sides. For example, space 8 leaves 16 between adjacent items.
 */
package cn.zenmedor.ipad.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 条目间距（像素）。一个参数：四边都留 space；两个参数：左右留 horizontal、上下留 vertical；
 * 四个参数：分别给左、上、右、下。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public SpaceItemDecoration(int space) {
        this(space, space, space, space);
    }

    public SpaceItemDecoration(int horizontal, int vertical) {
        this(horizontal, vertical, horizontal, vertical);
    }

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}
