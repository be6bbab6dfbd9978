/*
 * Connects the activity's title_layout and recycler_view fields to the views with those ids in a
 * given source, and clears both fields on unbind.
 */
package cn.zenmedor.ipad.im.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class GroupManageMessageActivity$$ViewBinder<T extends cn.zenmedor.ipad.im.ui.activity.GroupManageMessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to its field's type; the quoted field name
    // goes into the error raised if a view is absent or the cast fails.
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Setting both fields to null drops the activity's references to the views, so any use of them
   * after unbind sees null.
   */
  @Override public void unbind(T target) {
    target.titleLayout = null;
    target.recyclerView = null;
  }
}
