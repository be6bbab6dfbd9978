/*
 * Wires the class create/edit screen's views into its fields and routes their clicks. bind looks
 * up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target. Six of the views also get a click listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind sets every field it assigned
 * back to null, so the target stops holding these views, and bind must run before the target
 * touches any of them.
 */
package cn.zenmedor.ipad.activity.school.org;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class OrgNewAndEditClassActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.org.OrgNewAndEditClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. findRequiredView fails with the quoted description
    // when the id is not found in the source, so each of these views must exist in the layout.
    View view;

    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");

    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the first one has been
    // handled.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // All six listeners call the same method with the clicked view, and onViewClicked
          // switches on its id, so a new clickable view also needs a matching case there.
          target.onViewClicked(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.tv_stu_num, "field 'tvStuNum'");
    target.tvStuNum = finder.castView(view, R.id.tv_stu_num, "field 'tvStuNum'");

    view = finder.findRequiredView(source, R.id.ll_stus, "field 'llStus' and method 'onViewClicked'");
    target.llStus = finder.castView(view, R.id.ll_stus, "field 'llStus'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.et_class_name, "field 'etClassName'");
    target.etClassName = finder.castView(view, R.id.et_class_name, "field 'etClassName'");

    view = finder.findRequiredView(source, R.id.gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridview, "field 'gridView'");

    view = finder.findRequiredView(source, R.id.teacher_ly, "field 'teacherLy'");
    target.teacherLy = finder.castView(view, R.id.teacher_ly, "field 'teacherLy'");

    view = finder.findRequiredView(source, R.id.tv_head_tea, "field 'tvHeadTea' and method 'onViewClicked'");
    target.tvHeadTea = finder.castView(view, R.id.tv_head_tea, "field 'tvHeadTea'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.tv_joining, "field 'tvJoining' and method 'onViewClicked'");
    target.tvJoining = finder.castView(view, R.id.tv_joining, "field 'tvJoining'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.tv_un_start, "field 'tvUnStart' and method 'onViewClicked'");
    target.tvUnStart = finder.castView(view, R.id.tv_un_start, "field 'tvUnStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

    view = finder.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = finder.castView(view, R.id.tv_start, "field 'tvStart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });

    // The toolbar is bound last, but the activity's initToolbar calls need it to be set.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  /**
   * Clears the same fields that bind assigns, so a field added to bind must be added here as well.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.btnCancel = null;
    target.tvStuNum = null;
    target.llStus = null;
    target.etClassName = null;
    target.gridView = null;
    target.teacherLy = null;
    target.tvHeadTea = null;
    target.tvJoining = null;
    target.tvUnStart = null;
    target.tvStart = null;
    target.toolbar = null;
  }
}
