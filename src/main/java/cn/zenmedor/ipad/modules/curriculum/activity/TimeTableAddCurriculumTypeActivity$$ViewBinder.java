/*
 * Looks up the add-type screen's views in the source by id, stores them in the activity's fields,
 * and sends clicks on the confirm text and the cancel icon to onViewClicked. bind has to run
 * before the activity reads any of these fields. unbind clears the same six fields it set.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableAddCurriculumTypeActivity$$ViewBinder<T extends TimeTableAddCurriculumTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, so the layout must contain
    // every id used here; the description string only labels that failure.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on confirm
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The local view variable is reused, so this listener goes on the cancel icon, not on tv_sure.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are only stored in fields and get no click handling.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.etType = finder.castView(finder.findRequiredView(source, R.id.et_type, "field 'etType'"), R.id.et_type, "field 'etType'");
    target.tvTip = finder.castView(finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'"), R.id.tv_tip, "field 'tvTip'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
  }

  /**
   * Only the field references are nulled; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvSure = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.etType = null;
    target.tvTip = null;
    target.recyclerView = null;
  }
}
