/*
 * Connects ExcellentTeacherActivity's layout to its fields and its click handler. bind looks up
 * each view by resource id, casts it into the matching field, and gives the four clickable views a
 * DebouncingOnClickListener that forwards to onViewClicked, which collapses rapid repeated clicks
 * into one. unbind nulls the fields again. The quoted strings only name the field or method in
 * ButterKnife's error when a required view is missing from the layout.
 */
package cn.zenmedor.ipad.modules.school.teacher.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ExcellentTeacherActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.school.teacher.activity.ExcellentTeacherActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so every id here must exist in the bound
    // layout.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    // tb_options is both a field and a click source, so the same view is cast into tbOptions and
    // also gets a listener; tb_check_all below works the same way.
    view = finder.findRequiredView(source, R.id.tb_options, "field 'tbOptions' and method 'onViewClicked'");
    target.tbOptions = finder.castView(view, R.id.tb_options, "field 'tbOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selected_num, "field 'tvSelectedNum'");
    target.tvSelectedNum = finder.castView(view, R.id.tv_selected_num, "field 'tvSelectedNum'");
    view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = finder.castView(view, R.id.tb_check_all, "field 'tvCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_container, "field 'editContainer'");
    target.editContainer = finder.castView(view, R.id.edit_container, "field 'editContainer'");
    // ib_back and tb_delete get only a listener and no field, which is why unbind does not touch
    // them.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_delete, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the six bound fields so the activity stops holding the views; the listeners stay on
    // the views themselves.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tbOptions = null;
    target.tvSelectedNum = null;
    target.tvCheckAll = null;
    target.editContainer = null;
  }
}
