/*
 * Looks up the required bottom RecyclerView in the source by id and assigns it to the fragment,
 * and unbind sets that field back to null so the view is no longer held.
 */
package cn.zenmedor.ipad.live.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class LiveRelateFragment$$ViewBinder<T extends LiveRelateFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_bottom, "field 'recyclerViewBottom'");
    target.recyclerViewBottom = finder.castView(view, R.id.recycler_view_bottom, "field 'recyclerViewBottom'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewBottom = null;
  }
}
