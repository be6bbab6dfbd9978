/*
 * Connects BookFragment to its layout. bind looks up each required view by id in the source, casts
 * it to the field's type and stores it in the target. It also routes clicks on the search button
 * and on the downloads item to the target's onViewClicked. unbind clears every field that bind
 * set.
 */
package cn.zenmedor.ipad.fragment.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class BookFragment$$ViewBinder<T extends BookFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every one of
    // these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.layout_search, "field 'viewSearch'");
    // The field is declared as a plain View, so it is stored without a cast.
    target.viewSearch = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_menu, "field 'rvMenu'");
    target.rvMenu = finder.castView(view, R.id.rv_menu, "field 'rvMenu'");
    view = finder.findRequiredView(source, R.id.recyclerViewYear, "field 'rvYear'");
    target.rvYear = finder.castView(view, R.id.recyclerViewYear, "field 'rvYear'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.item_mulite_down, "field 'flShare' and method 'onViewClicked'");
    target.flShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reached through ButterKnife.unbind in the fragment's onDestroyView; dropping the references
   * lets the old view tree be released while the fragment lives on.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.viewSearch = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvMenu = null;
    target.rvYear = null;
    target.drawerLayout = null;
    target.flShare = null;
  }
}
