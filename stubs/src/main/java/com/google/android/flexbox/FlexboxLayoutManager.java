/*
 * Stand-in for flexbox 1.0's FlexboxLayoutManager (com.google.android.flexbox) for the support
 * RecyclerView: lays the items out in rows that wrap (FlexDirection.ROW) and scrolls vertically.
 * Every item is laid out and attached; the lists it serves are short (tags, menus).
 */
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int flexWrap;
    private int justifyContent = JustifyContent.FLEX_START;
    private int alignItems = AlignItems.STRETCH;
    private boolean recycleChildrenOnDetach;
    private int scrollOffset;
    private int contentHeight;

    public FlexboxLayoutManager(Context context) {
        this(context, FlexDirection.ROW, FlexWrap.WRAP);
    }

    /** Items are always laid out in rows (FlexDirection.ROW), whatever flexDirection says. */
    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        // The flexDirection argument is dropped here, while the library's FlexboxLayoutManager
        // also lays items out in columns for the column directions.
        this.flexWrap = flexWrap;
    }

    /** Items are always laid out in rows (FlexDirection.ROW), the only direction callers ask for. */
    public void setFlexDirection(int flexDirection) {
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
        requestLayout();
    }

    public void setRecycleChildrenOnDetach(boolean recycleChildrenOnDetach) {
        this.recycleChildrenOnDetach = recycleChildrenOnDetach;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Items get plain RecyclerView params, so per-item settings such as flexGrow and
        // flexShrink do not exist here, unlike the library, whose
        // FlexboxLayoutManager.LayoutParams carries them.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        View[] views = new View[count];
        int[] widths = new int[count];
        int[] heights = new int[count];
        for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            views[i] = view;
            widths[i] = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            heights[i] = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        FlexLines lines = new FlexLines(widths, heights, available, flexWrap, justifyContent, alignItems);
        contentHeight = lines.totalHeight + getPaddingTop() + getPaddingBottom();
        scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
        for (int i = 0; i < count; i++) {
            View view = views[i];
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int height = heights[i];
            if (alignItems == AlignItems.STRETCH && lines.lineHeights[i] > height) {
                height = lines.lineHeights[i];
                int inner = height - lp.topMargin - lp.bottomMargin - (getDecoratedMeasuredHeight(view) - view.getMeasuredHeight());
                view.measure(View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(inner, View.MeasureSpec.EXACTLY));
            }
            int left = getPaddingLeft() + lines.lefts[i];
            int top = getPaddingTop() + lines.tops[i] - scrollOffset;
            layoutDecoratedWithMargins(view, left, top, left + widths[i], top + height);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(scrollOffset + dy, contentHeight - getHeight()));
        int moved = target - scrollOffset;
        offsetChildrenVertical(-moved);
        scrollOffset = target;
        return moved;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        if (recycleChildrenOnDetach) {
            removeAndRecycleAllViews(recycler);
            recycler.clear();
        }
    }
}
