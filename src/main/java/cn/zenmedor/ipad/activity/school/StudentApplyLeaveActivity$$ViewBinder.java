/*
 * Connects a StudentApplyLeaveActivity to its layout through ButterKnife. bind looks up each
 * required view by id in the source and casts it into the matching field of the target. It also
 * gives the two time cards click listeners that forward to the target's onClick. unbind nulls the
 * same six view fields that bind filled.
 */
package cn.zenmedor.ipad.activity.school;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class StudentApplyLeaveActivity$$ViewBinder<T extends StudentApplyLeaveActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and names the field from the
    // description string; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_student_apply_leave, "field 'activityStudentApplyLeave'");
    target.activityStudentApplyLeave = finder.castView(view, R.id.activity_student_apply_leave, "field 'activityStudentApplyLeave'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
    target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
    // Both cards share one handler, and target.onClick tells them apart by view id.
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps opens one
    // picker dialog.
    view = finder.findRequiredView(source, R.id.cardView_start_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cardView_end_time, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set on the two cards stay attached to those
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.activityStudentApplyLeave = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etName = null;
    target.etDesc = null;
  }
}
