/*
 * Binds the preview activity's views to its fields and routes their clicks to one shared handler.
 * bind looks up each view in source by resource id, casts it into the matching field on target,
 * and gives eight of the views (btnAdd, ivBack, tvEdit, tvCancel, tvChoiceAll, tvCount, tvDelete,
 * rlDelete) a listener that forwards to target.onViewClicked. rvCourse and tvTitle are only
 * assigned. unbind clears the same ten fields, so it belongs after bind and before the target is
 * discarded.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * The type bound T lets bind write straight into the activity's package-visible fields.
 */
public class PreViewCourseActivity$$ViewBinder<T extends cn.zenmedor.ipad.timetable.activity.PreViewCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id. The quoted text names the field and
    // method so that error message points at the missing binding.
    view = finder.findRequiredView(source, R.id.rv_course, "field 'rvCourse'");
    target.rvCourse = finder.castView(view, R.id.rv_course, "field 'rvCourse'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has finished
    // dispatching, so a double tap on btnAdd cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_choice_all, "field 'tvChoiceAll' and method 'onViewClicked'");
    target.tvChoiceAll = finder.castView(view, R.id.tv_choice_all, "field 'tvChoiceAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onViewClicked'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_delete, "field 'rlDelete' and method 'onViewClicked'");
    target.rlDelete = finder.castView(view, R.id.rl_delete, "field 'rlDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields releases the views. Listeners already set on them still hold target until
   * the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.rvCourse = null;
    target.btnAdd = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvCancel = null;
    target.tvChoiceAll = null;
    target.tvCount = null;
    target.tvDelete = null;
    target.rlDelete = null;
  }
}
