/*
 * RecyclerView subclass whose three constructors pass their arguments straight to RecyclerView; it
 * adds no behaviour of its own, so it acts exactly like a plain RecyclerView.
 */
package cn.zenmedor.ipad.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 视频列表用的 RecyclerView。
 */
public class AutoLoadRecyclerView extends RecyclerView {

    public AutoLoadRecyclerView(Context context) {
        super(context);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
