/*
 * Links CloudNavigationView's recyclerView field for ButterKnife. bind looks up the required
 * recycler_view view inside the source, casts it and stores it, and names the field if the view is
 * missing. unbind sets the field back to null.
 */
package cn.zenmedor.ipad.cloud.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class CloudNavigationView$$ViewBinder<T extends CloudNavigationView> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
