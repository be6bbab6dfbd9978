/*
 * Measures a ListView at the full height of all its items, so an enclosing scroll container
 * scrolls it as one block.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 嵌在滚动容器里的 ListView：高度量成全部条目的高度，由外层滚动。
 */
public class NestingListView extends ListView {

    public NestingListView(Context context) {
        super(context);
    }

    public NestingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestingListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the parent's height with a very large AT_MOST limit makes the list report its
        // full content height. The shift by two keeps the size within a MeasureSpec's size bits.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
