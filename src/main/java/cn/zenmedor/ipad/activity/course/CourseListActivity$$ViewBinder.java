/*
 * Generated ButterKnife binder that connects CourseListActivity's annotated view fields to the
 * inflated layout and detaches them again. bind looks up each id through the Finder, casts the
 * view to the field's declared type and stores it on the target. The share frame also gets a click
 * listener that calls the activity's onViewClicked. unbind clears the same eight fields that bind
 * set.
 */
package cn.zenmedor.ipad.activity.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CourseListActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.course.CourseListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every listed id must exist in the layout.
        view = finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'");
        target.expandedListView = finder.castView(
                view,
                R.id.expanded_list_view,
                "field 'expandedListView'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(
                view,
                R.id.toolbar_title,
                "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = finder.castView(
                view,
                R.id.tv_count,
                "field 'tvCount'");
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = finder.castView(
                view,
                R.id.tv_share,
                "field 'tvShare'");
        // The description names both the field and the click method because this one lookup serves
        // both bindings; the same view is reused for the listener below.
        view = finder.findRequiredView(source, R.id.fl_share, "field 'flShare' and method 'onViewClicked'");
        target.flShare = finder.castView(
                view,
                R.id.fl_share,
                "field 'flShare'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // being handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(
                view,
                R.id.toolbar,
                "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(
                view,
                R.id.recyclerView,
                "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(
                view,
                R.id.refreshLayout,
                "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the views be released with the layout; code that reads these
        // fields after unbind gets null.
        target.expandedListView = null;
        target.toolbarTitle = null;
        target.tvCount = null;
        target.tvShare = null;
        target.flShare = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
