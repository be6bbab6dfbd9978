/*
 * Binds the views of a CourseListFragment's layout to its fields and attaches one click handler,
 * then clears those fields again on unbind. bind finds each view by resource id through the
 * Finder, which throws with the quoted field text when a required view is missing, and casts it to
 * the field's type. unbind nulls the same eight fields so the fragment no longer holds views after
 * its view is gone. ButterKnife.bind in the fragment's initView leads to bind, and
 * ButterKnife.unbind in onDestroyView leads to unbind.
 */
package cn.zenmedor.ipad.fragment.course;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The id and description are passed again to castView so that a view of the wrong type is
        // reported against this field.
        target.expandedListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'"), R.id.expanded_list_view, "field 'expandedListView'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.tvCount = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.tvShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
        target.flShare = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_share, "field 'flShare'"), R.id.fl_share, "field 'flShare'");
        target.tvDown = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_down, "field 'tvDown'"), R.id.tv_down, "field 'tvDown'");
        target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
        View view;
        // The clicked view is kept only in this local, so unbind has no field to clear for it and
        // the listener stays on the view.
        view = (View) finder.findRequiredView(source, R.id.item_mulite_down, "method 'onViewClicked'");
        // The debouncing listener ignores a quick repeat tap, so one double tap starts the collect
        // screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Each field set in bind is nulled here, but the click listener attached in bind is not
     * removed.
     */
    @Override
    public void unbind(T target) {
        target.expandedListView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvCount = null;
        target.tvShare = null;
        target.flShare = null;
        target.tvDown = null;
        target.drawerLayout = null;
    }
}
