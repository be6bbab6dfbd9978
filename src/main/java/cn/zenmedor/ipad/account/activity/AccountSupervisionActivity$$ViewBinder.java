/*
 * Wires AccountSupervisionActivity's views for ButterKnife. bind finds the recycler view, refresh
 * layout and filter button in source and stores them in the target's fields. It also gives the
 * filter and back buttons debounced click listeners that both call onViewClicked. unbind clears
 * the three stored fields.
 */
package cn.zenmedor.ipad.account.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AccountSupervisionActivity$$ViewBinder<T extends AccountSupervisionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The filter button found here is both stored in a field and given a click listener.
    view = finder.findRequiredView(source, R.id.ib_filtrate, "field 'ibFiltrate' and method 'onViewClicked'");
    target.ibFiltrate = finder.castView(view, R.id.ib_filtrate, "field 'ibFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back button only gets a listener, and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ibFiltrate = null;
  }
}
