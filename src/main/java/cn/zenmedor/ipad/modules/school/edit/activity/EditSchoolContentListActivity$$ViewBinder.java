/*
 * Looks up each bound view by resource id in source, casts it and stores it in the matching field
 * of the target activity. The back, options, check-all and delete views also get a click listener
 * that forwards to the target's single onViewClicked handler. unbind later clears those same
 * fields.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class EditSchoolContentListActivity$$ViewBinder<T extends EditSchoolContentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying this description if the id is not in the
    // layout, so every id here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The debouncing listener drops repeat clicks that arrive before the previous click has
    // finished dispatching, so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTitle, refreshLayout, recyclerView, tvSelectedNum and editContainer are bound as fields
    // only and get no click handling.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tb_options, "field 'tbOptions' and method 'onViewClicked'");
    target.tbOptions = finder.castView(view, R.id.tb_options, "field 'tbOptions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.tvSelectedNum = finder.castView(finder.findRequiredView(source, R.id.tv_selected_num, "field 'tvSelectedNum'"), R.id.tv_selected_num, "field 'tvSelectedNum'");
    view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tvCheckAll' and method 'onViewClicked'");
    target.tvCheckAll = finder.castView(view, R.id.tb_check_all, "field 'tvCheckAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editContainer = finder.castView(finder.findRequiredView(source, R.id.edit_container, "field 'editContainer'"), R.id.edit_container, "field 'editContainer'");
    // The delete button has no field on the target; only its click listener is attached.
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
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.ibBack = null;
    target.tvTitle = null;
    target.tbOptions = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvSelectedNum = null;
    target.tvCheckAll = null;
    target.editContainer = null;
  }
}
