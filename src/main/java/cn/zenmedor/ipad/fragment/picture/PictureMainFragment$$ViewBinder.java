/*
 * Connects the fragment's recyclerView field to the view with id recycler_view in the bound
 * source, and sets that field back to null on unbind.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PictureMainFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.picture.PictureMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when no view has this id, so a layout without recycler_view breaks
    // binding.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
