/*
 * Binds the six views of the roll-call detail layout into a PunchCardDetailActivity: the toolbar,
 * three count labels (total, present, absent) and the two grids. bind finds each view by resource
 * id as required and casts it to the field's type, and unbind nulls the same six fields.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class PunchCardDetailActivity$$ViewBinder<T extends PunchCardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is fetched and cast under one id; the quoted field name labels any error about a
    // missing view or a wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_all_student, "field 'tvAllStudent'");
    target.tvAllStudent = finder.castView(view, R.id.tv_all_student, "field 'tvAllStudent'");
    view = finder.findRequiredView(source, R.id.tv_yes_student, "field 'tvYesStudent'");
    target.tvYesStudent = finder.castView(view, R.id.tv_yes_student, "field 'tvYesStudent'");
    view = finder.findRequiredView(source, R.id.tv_no_student, "field 'tvNoStudent'");
    target.tvNoStudent = finder.castView(view, R.id.tv_no_student, "field 'tvNoStudent'");
    view = finder.findRequiredView(source, R.id.recycler_view_yes, "field 'recyclerViewYes'");
    target.recyclerViewYes = finder.castView(view, R.id.recycler_view_yes, "field 'recyclerViewYes'");
    view = finder.findRequiredView(source, R.id.recycler_view_no, "field 'recyclerViewNo'");
    target.recyclerViewNo = finder.castView(view, R.id.recycler_view_no, "field 'recyclerViewNo'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind assigned, releasing the activity's hold on the views.
    target.toolbar = null;
    target.tvAllStudent = null;
    target.tvYesStudent = null;
    target.tvNoStudent = null;
    target.recyclerViewYes = null;
    target.recyclerViewNo = null;
  }
}
