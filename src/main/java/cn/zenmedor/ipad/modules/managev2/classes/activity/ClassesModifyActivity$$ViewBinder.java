/*
 * Connects the class-editing layout to its activity. bind looks up each required view by id in the
 * source and casts it into the matching field of the target. It also attaches debounced click
 * listeners that send the back, save and year views to the target's single onClick. unbind nulls
 * the same five fields, so bind must run before any of them is used.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * The type bound lets one binder serve the activity or any subclass, assigning its package-visible
 * fields directly.
 */
public class ClassesModifyActivity$$ViewBinder<T extends ClassesModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails at bind time if the id is absent, and the quoted description names the
    // field in the error; castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.tv_class_name_length, "field 'tvClassNameLength'");
    target.tvClassNameLength = finder.castView(view, R.id.tv_class_name_length, "field 'tvClassNameLength'");
    view = finder.findRequiredView(source, R.id.et_class_name, "field 'etClassName'");
    target.etClassName = finder.castView(view, R.id.et_class_name, "field 'etClassName'");
    view = finder.findRequiredView(source, R.id.tv_class_desc_length, "field 'tvClassDescLength'");
    target.tvClassDescLength = finder.castView(view, R.id.tv_class_desc_length, "field 'tvClassDescLength'");
    view = finder.findRequiredView(source, R.id.et_class_desc, "field 'etClassDesc'");
    target.etClassDesc = finder.castView(view, R.id.et_class_desc, "field 'etClassDesc'");
    view = finder.findRequiredView(source, R.id.tv_class_year, "field 'tvClassYear'");
    target.tvClassYear = finder.castView(view, R.id.tv_class_year, "field 'tvClassYear'");
    // The back, save and year-label views only get listeners, not fields, so unbind has nothing of
    // theirs to clear. Each listener passes the clicked view on, so onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_text_class_year, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Drops the target's references to the five views bound above.
    target.tvClassNameLength = null;
    target.etClassName = null;
    target.tvClassDescLength = null;
    target.etClassDesc = null;
    target.tvClassYear = null;
  }
}
