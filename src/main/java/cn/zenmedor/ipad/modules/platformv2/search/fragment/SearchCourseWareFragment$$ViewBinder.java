/*
 * Finds the courseware fragment's recycler view and refresh layout by resource id and assigns them
 * to its fields. Unbinding sets both back to null, which the fragment's callbacks guard against.
 */
package cn.zenmedor.ipad.modules.platformv2.search.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class SearchCourseWareFragment$$ViewBinder<T extends SearchCourseWareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this quoted field name when the layout lacks the required view, instead of
    // leaving the field null.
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
