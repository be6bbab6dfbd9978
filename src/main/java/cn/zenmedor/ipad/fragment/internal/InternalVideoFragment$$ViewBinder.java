/*
 * Finds each view that InternalVideoFragment needs in the inflated layout by resource id and
 * assigns it to the matching package-visible field, casting where the field type needs it. unbind
 * clears the same five fields, so the fragment holds no views after unbind.
 */
package cn.zenmedor.ipad.fragment.internal;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class InternalVideoFragment$$ViewBinder<T extends InternalVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails at bind time rather than returning null when the id is absent from
    // the layout, so the fields below are never left null after a successful bind.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.list_view_tag, "field 'listViewTag'");
    target.listViewTag = finder.castView(view, R.id.list_view_tag, "field 'listViewTag'");
    view = finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
    // No cast is needed here because layoutEmpty is declared as a plain View.
    target.layoutEmpty = view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field lets the inflated views be released when the fragment is unbound.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.listViewTag = null;
    target.layoutEmpty = null;
    target.drawerLayout = null;
  }
}
