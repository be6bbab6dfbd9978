/*
 * Binds an OrgClassActivity's list, refresh layout and toolbar fields to views found by id in the
 * given source, and clears them on unbind. bind must run before the activity touches these fields,
 * and after unbind they are null again.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class OrgClassActivity$$ViewBinder<T extends cn.zenmedor.ipad.timetable.activity.OrgClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the source and castView checks the
        // view type; the quoted field name only labels the error.
        target.rvClass = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'rvClass'"), R.id.recyclerView, "field 'rvClass'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the target from holding on to the old view hierarchy.
        target.rvClass = null;
        target.refreshLayout = null;
        target.toolbar = null;
    }
}
