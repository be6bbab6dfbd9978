/*
 * Looks up six required views by resource id in a given source, casts each to the type of its
 * field and stores it on the fragment. unbind nulls the same fields so the fragment no longer
 * holds the views. bind must run before any of these fields is read, and the fragment does this in
 * initView.
 */
package cn.zenmedor.ipad.fragment.internal;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class InternalPictureFragment$$ViewBinder<T extends InternalPictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails instead of returning null when
    // an id is missing, and the description string names the field in that failure.
    View view;
    view = finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'");
    target.expandedListView = finder.castView(view, R.id.expanded_list_view, "field 'expandedListView'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    // layoutEmpty is declared as a plain View, so it is stored without a cast.
    target.layoutEmpty = view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so the views are released after unbind and any later read
    // of these fields gives null.
    target.expandedListView = null;
    target.tabLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.layoutEmpty = null;
    target.drawerLayout = null;
  }
}
