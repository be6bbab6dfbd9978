/*
 * Connects the fragment's three view fields to views found by id in source, casting each to its
 * declared type. findRequiredView throws if an id is absent, and the quoted field name appears in
 * that error. unbind sets the same fields back to null.
 */
package cn.zenmedor.ipad.modules.platformv2.book.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BookMainFragment$$ViewBinder<T extends BookMainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding order does not matter here; each lookup is independent and writes one field of
    // target.
    view = finder.findRequiredView(source, R.id.recycler_view_year, "field 'recyclerViewYear'");
    target.recyclerViewYear = (RecyclerView) finder.castView(view, R.id.recycler_view_year, "field 'recyclerViewYear'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references stops the fragment from holding its views once the view hierarchy
    // is gone.
    target.recyclerViewYear = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
