/*
 * Connects the graduated-class layout to its activity. bind stores five text views in the
 * activity's fields and gives the back, teacher and student views a click listener forwarding to
 * the activity's onClick, which tells them apart by id. Every lookup is required, so a layout
 * missing one of these ids fails during binding; unbind clears the five fields.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ClassesGraduatedActivity$$ViewBinder<T extends ClassesGraduatedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_class_desc, "field 'tvClassDesc'");
    target.tvClassDesc = finder.castView(view, R.id.tv_class_desc, "field 'tvClassDesc'");
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'");
    target.tvStudentNumber = finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view = finder.findRequiredView(source, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    target.tvTeacherNumber = finder.castView(view, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // ib_back is only made clickable, not stored, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    // Each debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, then passes the clicked view on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_teacher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_student, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvClassName = null;
    target.tvClassDesc = null;
    target.tvStudentNumber = null;
    target.tvTeacherNumber = null;
    target.tvTitle = null;
  }
}
