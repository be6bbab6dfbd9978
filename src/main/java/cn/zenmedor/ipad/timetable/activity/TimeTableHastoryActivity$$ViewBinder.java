/*
 * Binds the history-course screen's views to an activity instance and routes their clicks to it.
 * bind runs one step per view: find it by id in the source, cast it to the field's type, and
 * assign it to the target. For 11 of the views it also attaches a click listener that forwards to
 * the target's single onViewClicked method, which tells the views apart by id. unbind later clears
 * every field it set, so bind must run before the fields are used and unbind after the views are
 * no longer needed.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * T is bounded by the activity class, so the binder can write the activity's package-visible view
 * fields directly on the activity or on any subclass of it.
 */
public class TimeTableHastoryActivity$$ViewBinder<T extends cn.zenmedor.ipad.timetable.activity.TimeTableHastoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. The view is assigned to a field before the
    // next lookup overwrites the variable, and the click listeners receive the clicked view as a
    // parameter rather than reading this variable.
    View view;
    // findRequiredView fails with this description text if the source has no view with this id, so
    // every id bound below must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener passes the clicked view to onViewClicked, which switches on the view's id.
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_hastory, "field 'rvHastory'");
    target.rvHastory = finder.castView(view, R.id.rv_hastory, "field 'rvHastory'");
    view = finder.findRequiredView(source, R.id.tv_course_filter, "field 'tvCourseFilter'");
    target.tvCourseFilter = finder.castView(view, R.id.tv_course_filter, "field 'tvCourseFilter'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
    target.tvClose = finder.castView(view, R.id.tv_close, "field 'tvClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    // The ll_subject view is stored in the field llSection, while its clicks reach the ll_subject
    // case of onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_subject, "field 'llSection' and method 'onViewClicked'");
    target.llSection = finder.castView(view, R.id.ll_subject, "field 'llSection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart'");
    target.tvTimeStart = finder.castView(view, R.id.tv_time_start, "field 'tvTimeStart'");
    view = finder.findRequiredView(source, R.id.ll_time_start, "field 'llTimeStart' and method 'onViewClicked'");
    target.llTimeStart = finder.castView(view, R.id.ll_time_start, "field 'llTimeStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_teacher, "field 'tvTeacher'");
    target.tvTeacher = finder.castView(view, R.id.tv_teacher, "field 'tvTeacher'");
    view = finder.findRequiredView(source, R.id.ll_teacher, "field 'llTeacher' and method 'onViewClicked'");
    target.llTeacher = finder.castView(view, R.id.ll_teacher, "field 'llTeacher'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'onViewClicked'");
    target.btnReset = finder.castView(view, R.id.btn_reset, "field 'btnReset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // filterView is declared as a plain View, so it is assigned without a cast. The activity only
    // toggles its visibility and animation.
    view = finder.findRequiredView(source, R.id.id_filter, "field 'filterView'");
    target.filterView = view;
    view = finder.findRequiredView(source, R.id.fl_title, "field 'flTitle' and method 'onViewClicked'");
    target.flTitle = finder.castView(view, R.id.fl_title, "field 'flTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tvbg' and method 'onViewClicked'");
    target.tvbg = finder.castView(view, R.id.tv_bg, "field 'tvbg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The refresh layout gets no click listener. Its pull gesture is handled by the activity's
    // onRefresh instead.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvEdit = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rvHastory = null;
    target.tvCourseFilter = null;
    target.tvClose = null;
    target.tvSubject = null;
    target.llSection = null;
    target.tvTimeStart = null;
    target.llTimeStart = null;
    target.tvTeacher = null;
    target.llTeacher = null;
    target.btnReset = null;
    target.btnSure = null;
    target.filterView = null;
    target.flTitle = null;
    target.tvbg = null;
    target.refreshLayout = null;
  }
}
