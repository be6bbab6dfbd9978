/*
 * Finds four views by id in the inflated layout and assigns them to the fragment's fields, failing
 * with the field name when a required view is missing; unbind clears the same fields.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class Picture3DModelFragment$$ViewBinder<T extends Picture3DModelFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewFiltrateTag'");
    target.recyclerViewFiltrateTag = finder.castView(view, R.id.recyclerView_tag, "field 'recyclerViewFiltrateTag'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
  }

  /**
   * Setting the fields back to null leaves the fragment holding no reference to the views once
   * unbinding happens.
   */
  @Override public void unbind(T target) {
    target.recyclerViewFiltrateTag = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.drawerLayout = null;
  }
}
