/*
 * Binds the invite-code screen's six views from the source by id onto the target activity's fields
 * and routes clicks on the join button to the target's no-argument onViewClicked; unbind clears
 * the same six fields.
 */
package cn.zenmedor.ipad.activity.school;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

public class JoinClassbyCodeActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.school.JoinClassbyCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.v_code, "field 'vCode'");
    // vCode and vCodeWhite are plain View fields, so the found view is stored without a cast.
    target.vCode = view;
    view = finder.findRequiredView(source, R.id.v_code_white, "field 'vCodeWhite'");
    target.vCodeWhite = view;
    view = finder.findRequiredView(source, R.id.tv_invite, "field 'tvInvite'");
    target.tvInvite = finder.castView(view, R.id.tv_invite, "field 'tvInvite'");
    view = finder.findRequiredView(source, R.id.et_invite, "field 'etInvite'");
    target.etInvite = finder.castView(view, R.id.et_invite, "field 'etInvite'");
    view = finder.findRequiredView(source, R.id.btn_join_class_student, "field 'btnJoinClassStudent' and method 'onViewClicked'");
    target.btnJoinClassStudent = finder.castView(view, R.id.btn_join_class_student, "field 'btnJoinClassStudent'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here; a field added to bind needs a matching line.
    target.toolbar = null;
    target.vCode = null;
    target.vCodeWhite = null;
    target.tvInvite = null;
    target.etInvite = null;
    target.btnJoinClassStudent = null;
  }
}
