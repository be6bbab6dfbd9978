/*
 * Connects the views of TimeTableEditScheduleActivity to its fields and routes their clicks. bind
 * looks up each view by id in source through the ButterKnife Finder and casts it into the matching
 * field of target. For clickable views it also installs a debouncing listener that forwards to
 * target.onViewClicked, which then switches on the view id. unbind clears the same fields so the
 * activity stops holding its views. bind must run before any code reads these fields.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableEditScheduleActivity$$ViewBinder<T extends TimeTableEditScheduleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Required lookups throw when the id is absent from source, and the quoted description (field
     * and/or method name) goes into that error. A layout missing any of these ids therefore fails
     * here, not later with a null field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The same view object feeds both the field cast and the click listener, so one lookup
        // serves both the field and the method binding.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // DebouncingOnClickListener lets through only one click until the click in progress has
        // been handled, so a fast double tap does not save or open twice. Every listener here
        // calls the same onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound only as fields get no listener; the title, name and teacher labels are
        // written in code rather than clicked.
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
        target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourseName = finder.castView(finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
        view = (View) finder.findRequiredView(source, R.id.fl_course_name, "field 'flCourseName' and method 'onViewClicked'");
        target.flCourseName = finder.castView(view, R.id.fl_course_name, "field 'flCourseName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCourseTeacher = finder.castView(finder.findRequiredView(source, R.id.tv_course_teacher, "field 'tvCourseTeacher'"), R.id.tv_course_teacher, "field 'tvCourseTeacher'");
        view = (View) finder.findRequiredView(source, R.id.fl_course_teacher, "field 'flCourseTeacher' and method 'onViewClicked'");
        target.flCourseTeacher = finder.castView(view, R.id.fl_course_teacher, "field 'flCourseTeacher'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // For the course type it is the text view tv_course_type that takes clicks, while its
        // container fl_course_type is only stored as a field. For name and teacher it is the
        // containers that take the clicks.
        view = (View) finder.findRequiredView(source, R.id.tv_course_type, "field 'tvCourseType' and method 'onViewClicked'");
        target.tvCourseType = finder.castView(view, R.id.tv_course_type, "field 'tvCourseType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flCourseType = finder.castView(finder.findRequiredView(source, R.id.fl_course_type, "field 'flCourseType'"), R.id.fl_course_type, "field 'flCourseType'");
        view = (View) finder.findRequiredView(source, R.id.tv_work_desc, "field 'tvWorkDesc' and method 'onViewClicked'");
        target.tvWorkDesc = finder.castView(view, R.id.tv_work_desc, "field 'tvWorkDesc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pigai_work, "field 'tvPigaiWork' and method 'onViewClicked'");
        target.tvPigaiWork = finder.castView(view, R.id.tv_pigai_work, "field 'tvPigaiWork'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_add, "field 'ibAdd' and method 'onViewClicked'");
        target.ibAdd = finder.castView(view, R.id.ib_add, "field 'ibAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvWorkPic = finder.castView(finder.findRequiredView(source, R.id.rv_work_pic, "field 'rvWorkPic'"), R.id.rv_work_pic, "field 'rvWorkPic'");
        target.rvPreviewSomething = finder.castView(finder.findRequiredView(source, R.id.rv_preview_something, "field 'rvPreviewSomething'"), R.id.rv_preview_something, "field 'rvPreviewSomething'");
        view = (View) finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlWork = finder.castView(finder.findRequiredView(source, R.id.rl_work, "field 'rlWork'"), R.id.rl_work, "field 'rlWork'");
        // tv_publish_work is bound only for its click, so no field is set and unbind has nothing
        // to clear for it.
        view = (View) finder.findRequiredView(source, R.id.tv_publish_work, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the click listeners set in bind stay on the views and still
     * reference target.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvTitle = null;
        target.ivMore = null;
        target.tvCourseName = null;
        target.flCourseName = null;
        target.tvCourseTeacher = null;
        target.flCourseTeacher = null;
        target.tvCourseType = null;
        target.flCourseType = null;
        target.tvWorkDesc = null;
        target.tvPigaiWork = null;
        target.ibAdd = null;
        target.rvWorkPic = null;
        target.rvPreviewSomething = null;
        target.btnAdd = null;
        target.rlWork = null;
    }
}
