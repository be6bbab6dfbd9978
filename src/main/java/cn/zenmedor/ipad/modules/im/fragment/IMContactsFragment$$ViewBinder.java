/*
 * Wires IMContactsFragment's two bound fields to views in its layout. It also sends search-button
 * clicks to onViewClicked, and unbind clears both fields again.
 */
package cn.zenmedor.ipad.modules.im.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.CommonSearchButton;

public class IMContactsFragment$$ViewBinder<T extends IMContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the required view is absent.
    view = finder.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onViewClicked'");
    target.searchButton = finder.castView(view, R.id.search_button, "field 'searchButton'");
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after they are torn down.
    target.searchButton = null;
    target.recyclerView = null;
  }
}
