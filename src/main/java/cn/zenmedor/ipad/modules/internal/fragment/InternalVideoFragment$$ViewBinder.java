/*
 * Binds four views of the internal video layout into the fragment's fields, and clears those
 * fields again on unbind. bind looks each view up by id through the finder and casts it to the
 * field's type. The views are required, so a layout missing any of these ids makes bind fail
 * instead of leaving a null field.
 */
package cn.zenmedor.ipad.modules.internal.fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class InternalVideoFragment$$ViewBinder<T extends InternalVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same local view is reused for each lookup; only the cast result is stored on the target.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every bound field so the fragment holds no reference to a view hierarchy that has been
    // torn down.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.recyclerViewTag = null;
    target.drawerLayout = null;
  }
}
