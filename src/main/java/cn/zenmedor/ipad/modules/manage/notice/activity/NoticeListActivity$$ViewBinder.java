/*
 * Binds the notice list screen's views: each required view is looked up by id, cast and stored in
 * the target's fields, and the add, filter and back buttons get debouncing click listeners that
 * all call the single onViewClicked handler. unbind clears only the four stored fields.
 */
package cn.zenmedor.ipad.modules.manage.notice.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NoticeListActivity$$ViewBinder<T extends NoticeListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the inflated layout, so every id here
    // must exist in the activity's layout.
    view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // The add button is both stored and given a listener, which is why its description names the
    // field and the method.
    view = (View) finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ib_filtrate, "field 'ibFiltrate' and method 'onViewClicked'");
    target.ibFiltrate = finder.castView(view, R.id.ib_filtrate, "field 'ibFiltrate'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity; only its click listener is attached.
    view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay attached to the views.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.ibAdd = null;
    target.ibFiltrate = null;
  }
}
