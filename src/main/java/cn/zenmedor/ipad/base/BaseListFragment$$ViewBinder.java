/*
 * Fills BaseListFragment's refresh layout and list from the views in source, and sets them back to
 * null on unbind. The two ids are all a layout needs for this binder to work.
 */
package cn.zenmedor.ipad.base;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

/**
 * Binds the list of core_base_list_fragment, and of a subclass's own layout with the same ids
 * (ClassNoticeFragment's fragment_list), when ButterKnife.bind finds no binder of the subclass.
 */
public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both views are required; a layout missing either id makes findRequiredView fail.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
