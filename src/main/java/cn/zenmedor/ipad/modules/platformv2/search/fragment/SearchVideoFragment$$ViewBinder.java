/*
 * Finds the video fragment's recycler view and refresh layout by resource id and assigns them to
 * its fields. Unbinding sets both fields to null, and the fragment's callbacks check for that.
 */
package cn.zenmedor.ipad.modules.platformv2.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class SearchVideoFragment$$ViewBinder<T extends SearchVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the view is absent, the error names the quoted field instead of leaving it unbound.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
