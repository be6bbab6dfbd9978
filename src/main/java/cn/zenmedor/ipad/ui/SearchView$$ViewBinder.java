/*
 * Binds SearchView's search field and cancel button from the inflated layout and routes cancel
 * clicks to SearchView.onViewClicked; ButterKnife.bind in SearchView's init runs it, and unbind
 * clears both fields.
 */
package cn.zenmedor.ipad.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SearchView$$ViewBinder<T extends cn.zenmedor.ipad.ui.SearchView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.btCancel = null;
  }
}
