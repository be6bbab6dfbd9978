/*
 * Binds StudentClassDetailActivity's annotated fields and click handlers to the views of its
 * inflated layout, and clears them again. bind() looks up each view by id and casts it into the
 * matching field on the target. It then attaches one debounced listener to each of the seven
 * clickable ids, and each listener forwards to target.onClick. unbind() nulls only the seven field
 * references, so the listeners stay attached to their views.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StudentClassDetailActivity$$ViewBinder<T extends StudentClassDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted description
    // names the field in that error, so a layout missing any of these ids fails at bind time
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_class_name, "field 'tvClassName'");
    target.tvClassName = finder.castView(view, R.id.tv_class_name, "field 'tvClassName'");
    view = finder.findRequiredView(source, R.id.tv_class_desc, "field 'tvClassDesc'");
    target.tvClassDesc = finder.castView(view, R.id.tv_class_desc, "field 'tvClassDesc'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_student_number, "field 'tvStudentNumber'");
    target.tvStudentNumber = finder.castView(view, R.id.tv_student_number, "field 'tvStudentNumber'");
    view = finder.findRequiredView(source, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    target.tvTeacherNumber = finder.castView(view, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // Views bound only for clicks get no field on the target; the local view variable is reused
    // for each of them.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, so a double tap cannot open two screens.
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
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared here; the click listeners still hold the target until their views
    // are released.
    target.tvTitle = null;
    target.tvClassName = null;
    target.tvClassDesc = null;
    target.tvDesc = null;
    target.tvStudentNumber = null;
    target.tvTeacherNumber = null;
    target.refreshLayout = null;
  }
}
