/*
 * Connects the range-days edit screen's layout views to the activity's fields and sends clicks on
 * five of them (background, confirm, cancel, add-hour and sync) to the one onViewClicked(View)
 * handler, which tells them apart by view id. The two recycler views are bound without listeners,
 * and unbind clears all seven fields.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableRangeDaysContentEditActivity$$ViewBinder<T extends TimeTableRangeDaysContentEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text when the layout has no view with this id,
    // so a renamed or removed id shows up as soon as the screen binds.
    view = finder.findRequiredView(source, R.id.view_bg, "field 'viewBg' and method 'onViewClicked'");
    target.viewBg = finder.castView(view, R.id.view_bg, "field 'viewBg'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled on the main thread, so a double tap on confirm cannot start two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch on view id picks the action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both recycler views get no click listener here; their adapters handle item and child clicks.
    view = finder.findRequiredView(source, R.id.recycler_view_section, "field 'recyclerViewSection'");
    target.recyclerViewSection = finder.castView(view, R.id.recycler_view_section, "field 'recyclerViewSection'");
    view = finder.findRequiredView(source, R.id.tv_add_curriculum_hour, "field 'tvAddCurriculumHour' and method 'onViewClicked'");
    target.tvAddCurriculumHour = finder.castView(view, R.id.tv_add_curriculum_hour, "field 'tvAddCurriculumHour'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_sync, "field 'flSync' and method 'onViewClicked'");
    target.flSync = finder.castView(view, R.id.fl_sync, "field 'flSync'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_classes, "field 'recyclerViewClasses'");
    target.recyclerViewClasses = finder.castView(view, R.id.recycler_view_classes, "field 'recyclerViewClasses'");
  }

  /**
   * Unbind nulls only the fields, so the activity stops referring to the views; the click
   * listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.viewBg = null;
    target.tvSure = null;
    target.ivCancel = null;
    target.recyclerViewSection = null;
    target.tvAddCurriculumHour = null;
    target.flSync = null;
    target.recyclerViewClasses = null;
  }
}
