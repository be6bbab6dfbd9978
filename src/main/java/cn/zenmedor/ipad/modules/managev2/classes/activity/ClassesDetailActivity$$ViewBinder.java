/*
 * Connects the class detail layout to its activity. bind looks up twenty-four views by id and
 * stores thirteen of them in the activity's fields. It gives thirteen a click listener, and every
 * listener forwards to the activity's single onClick, which tells them apart by view id. unbind
 * clears the stored fields again. Every lookup is required, so the layout must contain each id
 * used here, and bind must run before the activity reads any of these fields.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ClassesDetailActivity$$ViewBinder<T extends ClassesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, so each setOnClickListener below applies to the view
    // fetched directly before it.
    View view;
    // findRequiredView throws with the quoted description when the id is absent from source, so a
    // layout missing any of these ids stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts the found View to the field's declared type; the id and description are
    // passed again so a type mismatch is reported with the same label.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // has run, then calls doClick, which hands the clicked view to onClick so it can switch on the
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_class_desc, "field 'tvClassDesc'");
    target.tvClassDesc = finder.castView(view, R.id.tv_class_desc, "field 'tvClassDesc'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    // tb_classes_set is both stored and made clickable; onClick later decides whether the current
    // member may open the settings screen.
    view = finder.findRequiredView(source, R.id.tb_classes_set, "field 'tbClassesSet' and method 'onClick'");
    target.tbClassesSet = finder.castView(view, R.id.tb_classes_set, "field 'tbClassesSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_classes_number, "field 'tvClassesNumber'");
    target.tvClassesNumber = finder.castView(view, R.id.tv_classes_number, "field 'tvClassesNumber'");
    view = finder.findRequiredView(source, R.id.tv_classes_name, "field 'tvClassesName'");
    target.tvClassesName = finder.castView(view, R.id.tv_classes_name, "field 'tvClassesName'");
    view = finder.findRequiredView(source, R.id.tv_classes_summary, "field 'tvClassesSummary'");
    target.tvClassesSummary = finder.castView(view, R.id.tv_classes_summary, "field 'tvClassesSummary'");
    view = finder.findRequiredView(source, R.id.tv_classes_year, "field 'tvClassesYear'");
    target.tvClassesYear = finder.castView(view, R.id.tv_classes_year, "field 'tvClassesYear'");
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'");
    target.tvStudentNumber = finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view = finder.findRequiredView(source, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    target.tvTeacherNumber = finder.castView(view, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // From here on the views are only made clickable, not stored, so the activity cannot read them
    // through fields and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_text_join_check, "method 'onClick'");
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
    view = finder.findRequiredView(source, R.id.tv_text_teacher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_notice, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_attendance, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_cloud, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_courseware, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_homework, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_grade, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_discipline, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_comment, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Exactly the thirteen fields set in bind are cleared; the listeners stay on the views.
    // Activity code running afterwards sees null fields, which is why errorData and
    // showClassesInfo check refreshLayout first.
    target.tvTitle = null;
    target.ibBack = null;
    target.tvClassName = null;
    target.tvClassDesc = null;
    target.tvTeacherName = null;
    target.tbClassesSet = null;
    target.tvClassesNumber = null;
    target.tvClassesName = null;
    target.tvClassesSummary = null;
    target.tvClassesYear = null;
    target.tvStudentNumber = null;
    target.tvTeacherNumber = null;
    target.refreshLayout = null;
  }
}
