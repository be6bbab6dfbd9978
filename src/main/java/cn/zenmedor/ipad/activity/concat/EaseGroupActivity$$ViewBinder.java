/*
 * Connects EaseGroupActivity's annotated view fields to views in its layout and hooks the
 * new-group row up to its click handler. bind finds each view by id in source, casts it to the
 * field's type and stores it on target. unbind clears the same five fields.
 */
package cn.zenmedor.ipad.activity.concat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class EaseGroupActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.concat.EaseGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, and the quoted text names the field
    // in that error. A layout missing any of these ids therefore stops binding at that lookup.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.ll_new_group, "field 'llNewGroup' and method 'onClick'");
    target.llNewGroup = finder.castView(view, R.id.ll_new_group, "field 'llNewGroup'");
    // The listener goes on the row view itself. The debouncing wrapper drops clicks that arrive in
    // quick succession, so a double tap does not call onClick twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the click listener set in bind stays attached to the view.
    target.toolbar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.toolbarTitle = null;
    target.llNewGroup = null;
  }
}
