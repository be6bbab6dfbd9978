/*
 * Binds the schedule-add activity's views for ButterKnife. bind looks up each required view in
 * source by resource id and casts it into the matching field on target. For each clickable view it
 * also adds a debouncing listener that forwards the click to target.onViewClicked. unbind sets the
 * same fourteen fields back to null. bind must run before any field is read. If a required id is
 * missing from the layout, findRequiredView throws, and the quoted text names the field involved.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableAddScheduleActivity$$ViewBinder<T extends TimeTableAddScheduleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for the clickable views. Each one is looked up once, then cast into
    // its field and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the main thread
    // has handled the previous one. A fast double tap therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are looked up and cast in one expression and get no listener.
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseName = finder.castView(finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
    view = finder.findRequiredView(source, R.id.fl_course_name, "field 'flCourseName' and method 'onViewClicked'");
    target.flCourseName = finder.castView(view, R.id.fl_course_name, "field 'flCourseName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseTeacher = finder.castView(finder.findRequiredView(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'"), R.id.tv_course_teacher, "field 'tvCourseTeacher'");
    view = finder.findRequiredView(source, R.id.fl_course_teacher, "field 'flCourseTeacher' and method 'onViewClicked'");
    target.flCourseTeacher = finder.castView(view, R.id.fl_course_teacher, "field 'flCourseTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here the type text view itself takes the click, not its container. The container
    // flCourseType is bound just below with no listener.
    view = finder.findRequiredView(source, R.id.tv_course_type, "field 'tvCourseType' and method 'onViewClicked'");
    target.tvCourseType = finder.castView(view, R.id.tv_course_type, "field 'tvCourseType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flCourseType = finder.castView(finder.findRequiredView(source, R.id.fl_course_type, "field 'flCourseType'"), R.id.fl_course_type, "field 'flCourseType'");
    view = finder.findRequiredView(source, R.id.tv_work_desc, "field 'tvWorkDesc' and method 'onViewClicked'");
    target.tvWorkDesc = finder.castView(view, R.id.tv_work_desc, "field 'tvWorkDesc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
    target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both lists are bound without listeners here. The activity attaches item-child click handlers
    // to their adapters in initView.
    target.rvWorkPic = finder.castView(finder.findRequiredView(source, R.id.rv_work_pic, "field 'rvWorkPic'"), R.id.rv_work_pic, "field 'rvWorkPic'");
    target.rvPreviewSomething = finder.castView(finder.findRequiredView(source, R.id.rv_preview_something, "field 'rvPreviewSomething'"), R.id.rv_preview_something, "field 'rvPreviewSomething'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind filled. The listeners stay attached to the views, which
   * still call back into target.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.tvCourseName = null;
    target.flCourseName = null;
    target.tvCourseTeacher = null;
    target.flCourseTeacher = null;
    target.tvCourseType = null;
    target.flCourseType = null;
    target.tvWorkDesc = null;
    target.ibAdd = null;
    target.rvWorkPic = null;
    target.rvPreviewSomething = null;
    target.btnAdd = null;
  }
}
