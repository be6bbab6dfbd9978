/*
 * A grid layout manager that reports it can scroll in neither direction. The RecyclerView using it
 * never scrolls its own content, which leaves scrolling to an enclosing container.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 放在滚动容器里的网格：自己不滚动，交给外层滚动。
 */
public class ScrollGridLayoutManager extends GridLayoutManager {

    public ScrollGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
