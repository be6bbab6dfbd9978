/*
 * Connects InternalCourseFragment's four view fields to the views with matching ids in an inflated
 * layout, and clears them again on unbind.
 */
package cn.zenmedor.ipad.fragment.internal;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InternalCourseFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.internal.InternalCourseFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws an exception that names the field when the id is absent, so each of
    // these ids must exist in the layout passed in.
    target.expandedListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'"), R.id.expanded_list_view, "field 'expandedListView'");
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the fragment's references to the old view tree.
    target.expandedListView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.drawerLayout = null;
  }
}
