/*
 * Connects ResourceSearchActivity's layout to its fields and click handler. bind looks up each
 * view by id and casts it into the matching field. Clicks on the delete, clear, back and confirm
 * buttons go through debounced listeners to the single onViewClicked method. unbind clears the
 * fields again, so bind must run before the activity touches them.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ResourceSearchActivity$$ViewBinder<T extends ResourceSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every view looked up here must exist in activity_resource_search.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.recycler_view_history, "field 'recyclerViewHistory'");
    target.recyclerViewHistory = finder.castView(view, R.id.recycler_view_history, "field 'recyclerViewHistory'");
    view = finder.findRequiredView(source, R.id.ib_delete, "field 'ibDelete' and method 'onViewClicked'");
    target.ibDelete = finder.castView(view, R.id.ib_delete, "field 'ibDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_hot, "field 'recyclerViewHot'");
    target.recyclerViewHot = finder.castView(view, R.id.recycler_view_hot, "field 'recyclerViewHot'");
    view = finder.findRequiredView(source, R.id.recycler_view_match, "field 'recyclerViewMatch'");
    target.recyclerViewMatch = finder.castView(view, R.id.recycler_view_match, "field 'recyclerViewMatch'");
    view = finder.findRequiredView(source, R.id.ib_clear, "field 'ibClear' and method 'onViewClicked'");
    target.ibClear = finder.castView(view, R.id.ib_clear, "field 'ibClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and confirm buttons only get a click listener; no field holds them, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the six stored views; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.etSearch = null;
    target.recyclerViewHistory = null;
    target.ibDelete = null;
    target.recyclerViewHot = null;
    target.recyclerViewMatch = null;
    target.ibClear = null;
  }
}
