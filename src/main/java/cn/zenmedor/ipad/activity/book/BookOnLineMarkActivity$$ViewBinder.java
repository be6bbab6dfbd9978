/*
 * Looks up the toolbar, recycler view and swipe refresh layout in the source hierarchy and stores
 * each in the matching public field of the target activity. unbind sets those same three fields
 * back to null.
 */
package cn.zenmedor.ipad.activity.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class BookOnLineMarkActivity$$ViewBinder<T extends BookOnLineMarkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ButterKnife's findRequiredView throws when the id is not found, and the quoted string
        // names the field in that error; castView then checks that the view is the declared type.
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields means the activity no longer holds references to views that belong
        // to the released layout.
        target.toolbar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
