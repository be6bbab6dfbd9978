/*
 * Connects the activity's layout views to its fields and sends clicks from six of them to its
 * single onViewClicked handler. bind looks up each required view by id in source, casts it into
 * the matching field, and gives each clickable view a debouncing listener. unbind sets the same
 * ten fields back to null, so the activity keeps no view references once it is unbound.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableDayCurriculumContentActivity$$ViewBinder<T extends TimeTableDayCurriculumContentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same variable is reused for every lookup, so each listener must be attached straight
    // after its own view is found and before the next lookup overwrites the variable.
    View view;
    // findRequiredView throws, with the quoted description in its message, when the id is absent
    // from source, so a layout missing any of these views fails at bind time rather than leaving a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on submit
    // or delete reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, both lists and the bottom layout get fields only and no click handler.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'");
    target.recyclerViewContent = finder.castView(view, R.id.recycler_view_content, "field 'recyclerViewContent'");
    view = finder.findRequiredView(source, R.id.recycler_view_content_type, "field 'recyclerViewContentType'");
    target.recyclerViewContentType = finder.castView(view, R.id.recycler_view_content_type, "field 'recyclerViewContentType'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history_records, "field 'tvHistoryRecords' and method 'onViewClicked'");
    target.tvHistoryRecords = finder.castView(view, R.id.tv_history_records, "field 'tvHistoryRecords'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field named constraintLayout is bound to the layout_bottom id, not to an id of the same
    // name.
    view = finder.findRequiredView(source, R.id.layout_bottom, "field 'constraintLayout'");
    target.constraintLayout = finder.castView(view, R.id.layout_bottom, "field 'constraintLayout'");
  }

  @Override
  public void unbind(T target) {
    // Must mirror bind: every field assigned there is cleared here, so a new binding needs a
    // matching line here too.
    target.tvSure = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.recyclerViewContent = null;
    target.recyclerViewContentType = null;
    target.tvShare = null;
    target.tvCopy = null;
    target.tvHistoryRecords = null;
    target.tvDelete = null;
    target.constraintLayout = null;
  }
}
