/*
 * Connects SelectOrgPictureActivity's toolbar, expandable tag list, tab strip, picture grid,
 * pull-to-refresh container and empty-state view to views found by id in the given source. Each
 * lookup is required, so a layout missing any of these ids fails during bind rather than later
 * when the field is used.
 */
package cn.zenmedor.ipad.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class SelectOrgPictureActivity$$ViewBinder<T extends SelectOrgPictureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'");
    target.expandedListView = finder.castView(view, R.id.expanded_list_view, "field 'expandedListView'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    // The empty-state view is only shown or hidden, so it is kept as a plain View with no cast.
    target.layoutEmpty = view;
  }

  /**
   * Clears every field set in bind so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.expandedListView = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;
  }
}
