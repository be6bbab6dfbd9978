// Stands in for BaseRecyclerViewAdapterHelper 2.x AbstractExpandableItem: a row whose sub items the
// adapter shows below it while it is expanded.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {
    protected boolean mExpandable = false;
    /**
     * Starts empty, so getSubItems never gives null here, unlike the library, which leaves it null
     * until a sub item is added.
     */
    protected List<T> mSubItems = new ArrayList<>();

    public boolean isExpanded() {
        return mExpandable;
    }

    public void setExpanded(boolean expanded) {
        mExpandable = expanded;
    }

    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        mSubItems.add(subItem);
    }
}
