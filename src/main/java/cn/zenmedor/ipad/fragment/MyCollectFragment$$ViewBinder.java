/*
 * Binds the required collection grid view of a MyCollectFragment by id, failing with the field
 * description if it is missing, and clears that field on unbind.
 */
package cn.zenmedor.ipad.fragment;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class MyCollectFragment$$ViewBinder<T extends MyCollectFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.collect_grid, "field 'collectGrid'");
    target.collectGrid = finder.castView(view, R.id.collect_grid, "field 'collectGrid'");
  }

  @Override public void unbind(T target) {
    target.collectGrid = null;
  }
}
