/*
 * Binds WorkMainFragment's recyclerView field to the required view with id recycler_view and casts
 * it; unbind sets the field back to null. The lookup fails with the quoted field description if
 * the layout lacks that view.
 */
package cn.zenmedor.ipad.fragment.work;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class WorkMainFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.work.WorkMainFragment> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
