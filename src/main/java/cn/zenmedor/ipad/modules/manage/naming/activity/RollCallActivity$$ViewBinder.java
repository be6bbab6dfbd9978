/*
 * Binds the roll-call screen's views to the activity. bind looks up each required view by id in
 * the source, casts it and stores it in the matching field of the target. It also attaches click
 * listeners to the submit and back controls. unbind clears the stored view fields, so bind must
 * run before the activity reads them.
 */
package cn.zenmedor.ipad.modules.manage.naming.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class RollCallActivity$$ViewBinder<T extends RollCallActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each id is used in the error ButterKnife reports when that
   * view is not found in the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view = finder.findRequiredView(source, R.id.rv_classes, "field 'rvClasses'");
    target.rvClasses = finder.castView(view, R.id.rv_classes, "field 'rvClasses'");
    view = finder.findRequiredView(source, R.id.rv_naming, "field 'rvNaming'");
    target.rvNaming = finder.castView(view, R.id.rv_naming, "field 'rvNaming'");
    view = finder.findRequiredView(source, R.id.tv_later_num, "field 'tvLaterNum'");
    target.tvLaterNum = finder.castView(view, R.id.tv_later_num, "field 'tvLaterNum'");
    view = finder.findRequiredView(source, R.id.tv_leave_early_num, "field 'tvLeaveEarlyNum'");
    target.tvLeaveEarlyNum = finder.castView(view, R.id.tv_leave_early_num, "field 'tvLeaveEarlyNum'");
    view = finder.findRequiredView(source, R.id.tv_absenteeism_num, "field 'tvAbsenteeismNum'");
    target.tvAbsenteeismNum = finder.castView(view, R.id.tv_absenteeism_num, "field 'tvAbsenteeismNum'");
    view = finder.findRequiredView(source, R.id.tv_leave_num, "field 'tvLeaveNum'");
    target.tvLeaveNum = finder.castView(view, R.id.tv_leave_num, "field 'tvLeaveNum'");
    // tv_submit is both stored in a field and given a click listener, so its description names
    // both the field and the handler.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
    // The debouncing listener ignores clicks that arrive in quick succession. Each accepted click
    // goes to onViewClicked, which tells the two controls apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back has no field on the target; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * unbind nulls only the view fields; it does not remove the click listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSure = null;
    target.rvClasses = null;
    target.rvNaming = null;
    target.tvLaterNum = null;
    target.tvLeaveEarlyNum = null;
    target.tvAbsenteeismNum = null;
    target.tvLeaveNum = null;
    target.tvSubmit = null;
  }
}
