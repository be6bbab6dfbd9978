/*
 * Connects PublishAttendanceActivity to its layout. bind looks up each required view by id in
 * source and stores the five TextViews in the activity's fields. It also routes clicks on six
 * views to the single onViewClicked method, which tells them apart by id. A missing id makes
 * findRequiredView throw rather than leave a field null. unbind clears only the stored fields, and
 * the click listeners stay on the views.
 */
package cn.zenmedor.ipad.modules.manage.attendance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PublishAttendanceActivity$$ViewBinder<T extends PublishAttendanceActivity> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // The last argument only names the binding in the error raised when the view is absent or
      // cannot be cast.
      view = finder.findRequiredView(source, R.id.tv_title, "field \'tvTitle\'");
      target.tvTitle = (TextView)finder.castView(view, R.id.tv_title, "field \'tvTitle\'");
      // This one lookup both fills tbSwitchValidAttendance and receives the click listener.
      view = finder.findRequiredView(source, R.id.tb_switch_valid_attendance, "field \'tbSwitchValidAttendance\' and method \'onViewClicked\'");
      target.tbSwitchValidAttendance = (TextView)finder.castView(view, R.id.tb_switch_valid_attendance, "field \'tbSwitchValidAttendance\'");
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a quick double tap flips a toggle only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.tv_valid_date, "field \'tvValidDate\'");
      target.tvValidDate = (TextView)finder.castView(view, R.id.tv_valid_date, "field \'tvValidDate\'");
      view = finder.findRequiredView(source, R.id.tb_switch_student, "field \'tbSwitchStudent\' and method \'onViewClicked\'");
      target.tbSwitchStudent = (TextView)finder.castView(view, R.id.tb_switch_student, "field \'tbSwitchStudent\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.tb_switch_teacher, "field \'tbSwitchTeacher\' and method \'onViewClicked\'");
      target.tbSwitchTeacher = (TextView)finder.castView(view, R.id.tb_switch_teacher, "field \'tbSwitchTeacher\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      // ib_back, container_valid_date and tb_sure only get listeners, because the activity keeps
      // no field for them.
      view = finder.findRequiredView(source, R.id.ib_back, "method \'onViewClicked\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.container_valid_date, "method \'onViewClicked\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
      view = finder.findRequiredView(source, R.id.tb_sure, "method \'onViewClicked\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View p0) {
            target.onViewClicked(p0);
         }
      });
   }

   @Override
   public void unbind(T target) {
      // Nulls exactly the five fields that bind assigned; the listeners set on the views are left
      // in place.
      target.tvTitle = null;
      target.tbSwitchValidAttendance = null;
      target.tvValidDate = null;
      target.tbSwitchStudent = null;
      target.tbSwitchTeacher = null;
   }
}
