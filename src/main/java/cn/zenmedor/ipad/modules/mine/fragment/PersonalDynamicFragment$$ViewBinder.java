/*
 * Binds a view from the inflated layout to PersonalDynamicFragment through ButterKnife. bind looks
 * up the required recyclerView and casts it into the fragment's field, and unbind clears that
 * field again.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PersonalDynamicFragment$$ViewBinder<T extends cn.zenmedor.ipad.modules.mine.fragment.PersonalDynamicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the view hierarchy be released after the fragment's views are
    // gone.
    target.recyclerView = null;
  }
}
