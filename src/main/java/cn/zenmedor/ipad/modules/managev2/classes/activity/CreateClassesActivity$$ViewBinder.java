/*
 * Connects the create-class layout to its activity. bind resolves each required view by id from
 * the source and stores the back button and six text views in the target's fields. It gives the
 * back button, six row labels and the confirm button debounced listeners that all forward to the
 * target's onClick. unbind nulls exactly the seven fields that bind set.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CreateClassesActivity$$ViewBinder<T extends CreateClassesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both a field and a click source, so one lookup serves both uses: the view
    // is cast into ibBack and then given its listener. The description names both uses for any
    // lookup error.
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onClick'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views: these receive the chosen name, description, year and member counts, and
    // they get no listeners.
    view = finder.findRequiredView(source, R.id.tv_classes_name, "field 'tvClassesName'");
    target.tvClassesName = finder.castView(view, R.id.tv_classes_name, "field 'tvClassesName'");
    view = finder.findRequiredView(source, R.id.tv_classes_desc, "field 'tvClassesDesc'");
    target.tvClassesDesc = finder.castView(view, R.id.tv_classes_desc, "field 'tvClassesDesc'");
    view = finder.findRequiredView(source, R.id.tv_classes_year, "field 'tvClassesYear'");
    target.tvClassesYear = finder.castView(view, R.id.tv_classes_year, "field 'tvClassesYear'");
    view = finder.findRequiredView(source, R.id.tv_header_teacher_number, "field 'tvHeaderTeacherNumber'");
    target.tvHeaderTeacherNumber = finder.castView(view, R.id.tv_header_teacher_number, "field 'tvHeaderTeacherNumber'");
    view = finder.findRequiredView(source, R.id.tv_admin_teacher_number, "field 'tvAdminTeacherNumber'");
    target.tvAdminTeacherNumber = finder.castView(view, R.id.tv_admin_teacher_number, "field 'tvAdminTeacherNumber'");
    view = finder.findRequiredView(source, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    target.tvTeacherNumber = finder.castView(view, R.id.tv_teacher_number, "field 'tvTeacherNumber'");
    // Tapping any of these labels opens the matching input or chooser through onClick. They are
    // not stored in fields, so unbind does not touch them.
    view = finder.findRequiredView(source, R.id.tv_text_class_name, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_desc, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_year, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_header_teacher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_admin_teacher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_teachers, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button forwards to onClick like the rest; the debouncing listener filters rapid
    // repeat taps before they reach it.
    view = finder.findRequiredView(source, R.id.tb_sure, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the seven fields in the same order bind set them.
    target.ibBack = null;
    target.tvClassesName = null;
    target.tvClassesDesc = null;
    target.tvClassesYear = null;
    target.tvHeaderTeacherNumber = null;
    target.tvAdminTeacherNumber = null;
    target.tvTeacherNumber = null;
  }
}
