/*
 * Binds the rv_one view in the fragment's layout to its rvOne field, and clears that field on
 * unbind. The lookup is required, so a layout without that id fails at bind time.
 */
package cn.zenmedor.ipad.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class OneT2EMainFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.OneT2EMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_one, "field 'rvOne'");
    target.rvOne = finder.castView(view, R.id.rv_one, "field 'rvOne'");
  }

  @Override
  public void unbind(T target) {
    target.rvOne = null;
  }
}
