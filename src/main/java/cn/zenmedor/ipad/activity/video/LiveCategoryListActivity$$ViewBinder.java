/*
 * Copies the category screen's views into a LiveCategoryListActivity and clears them again. bind
 * finds each required view by id in source, casts it and stores it in the matching field of
 * target, and also routes taps on the back row to target.onClick; unbind nulls the same four
 * fields.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class LiveCategoryListActivity$$ViewBinder<T extends LiveCategoryListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back row is kept in a local because it gets both the field cast and the click
        // listener.
        view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onClick'");
        target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
        // A debouncing listener keeps a rapid double tap from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.listViewLeft = (ListView) finder.castView(finder.findRequiredView(source, R.id.list_view_left, "field 'listViewLeft'"), R.id.list_view_left, "field 'listViewLeft'");
        target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the click listener set in bind stays on the view.
        target.llBack = null;
        target.listViewLeft = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
