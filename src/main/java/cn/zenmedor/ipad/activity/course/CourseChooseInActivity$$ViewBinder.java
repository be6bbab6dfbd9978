/*
 * Binds CourseChooseInActivity's toolbar, expandable syllabus list, recycler view, refresh layout
 * and title text to its fields by id, casting each view to its field's type. unbind sets all five
 * fields back to null. No click listeners are attached here.
 */
package cn.zenmedor.ipad.activity.course;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CourseChooseInActivity$$ViewBinder<T extends CourseChooseInActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a missing id makes findRequiredView throw, with the quoted text
        // naming the field in the message.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'");
        target.expandedListView = finder.castView(view, R.id.expanded_list_view, "field 'expandedListView'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    }
    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to its views.
        target.toolbar = null;
        target.expandedListView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.toolbarTitle = null;
    }
}
