/*
 * Binds the four view fields of StudentManualPunchCardActivity (the empty-state text, the list,
 * the refresh layout and the toolbar) from the source layout, failing fast when an id is missing.
 * unbind nulls the same four fields.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class StudentManualPunchCardActivity$$ViewBinder<T extends StudentManualPunchCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without one of these ids throws here instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.tvNoData = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.toolbar = null;
  }
}
