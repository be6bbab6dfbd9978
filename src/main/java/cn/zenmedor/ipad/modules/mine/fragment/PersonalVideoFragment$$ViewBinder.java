/*
 * Finds the required recyclerView by id in the source and casts it into the fragment's field
 * during bind, and unbind sets the field to null so the fragment releases the view.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PersonalVideoFragment$$ViewBinder<T extends PersonalVideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
