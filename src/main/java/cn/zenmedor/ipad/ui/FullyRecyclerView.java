/*
 * Measures a RecyclerView at the full height of all its items, so an enclosing scroll container
 * does the scrolling.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在 ScrollView 里的 RecyclerView：高度量成全部条目的高度，自己不再滚动。
 */
public class FullyRecyclerView extends RecyclerView {

    public FullyRecyclerView(Context context) {
        super(context);
    }

    public FullyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // An AT_MOST spec with a very large limit lets the height grow to the content. The shift
        // by two keeps the size within the bits a MeasureSpec has for it.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
