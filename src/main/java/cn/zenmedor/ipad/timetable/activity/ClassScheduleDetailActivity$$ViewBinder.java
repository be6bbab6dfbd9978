/*
 * Connects ClassScheduleDetailActivity's annotated fields to views in its layout and routes their
 * clicks through ButterKnife. bind looks up each id through the Finder, which fails when a
 * required view is missing, and casts the view into the matching target field. For clickable ids,
 * bind also installs a DebouncingOnClickListener that forwards to target.onViewClicked. unbind
 * nulls only the fields and leaves the listeners on the views. The ids here must match the @Bind
 * and @OnClick annotations in the activity, whose ButterKnife.bind(this) call runs this code.
 */
package cn.zenmedor.ipad.timetable.activity;

import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ClassScheduleDetailActivity$$ViewBinder<T extends ClassScheduleDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One view variable is reused for every lookup, so each listener must be attached before
        // the next findRequiredView replaces it.
        View view;
        // If the id is missing, the description string goes into the error, naming the field and
        // method that needed the view.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener drops a click that follows another too closely, so a rapid
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Every listener calls the same method, and onViewClicked tells the sources apart
                // with view.getId().
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_bt_more, "field 'tvBtMore' and method 'onViewClicked'");
        target.tvBtMore = finder.castView(view, R.id.tv_bt_more, "field 'tvBtMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_basic, "field 'tvClassBasic'");
        target.tvClassBasic = finder.castView(view, R.id.tv_class_basic, "field 'tvClassBasic'");
        view = finder.findRequiredView(source, R.id.et_class_schedule_name, "field 'etClassScheduleName'");
        target.etClassScheduleName = finder.castView(view, R.id.et_class_schedule_name, "field 'etClassScheduleName'");
        view = finder.findRequiredView(source, R.id.iv_class_schedule_live, "field 'ivClassScheduleLive' and method 'onViewClicked'");
        target.ivClassScheduleLive = finder.castView(view, R.id.iv_class_schedule_live, "field 'ivClassScheduleLive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.et_class_schedule_homework_desc, "field 'etHomeworkDesc'");
        target.etHomeworkDesc = finder.castView(view, R.id.et_class_schedule_homework_desc, "field 'etHomeworkDesc'");
        view = finder.findRequiredView(source, R.id.recycler_view_homework_image, "field 'recyclerViewHomeworkImage'");
        target.recyclerViewHomeworkImage = finder.castView(view, R.id.recycler_view_homework_image, "field 'recyclerViewHomeworkImage'");
        view = finder.findRequiredView(source, R.id.et_class_schedule_homework_content, "field 'etHomeworkContent'");
        target.etHomeworkContent = finder.castView(view, R.id.et_class_schedule_homework_content, "field 'etHomeworkContent'");
        view = finder.findRequiredView(source, R.id.recycler_view_class_schedule_preview_images, "field 'recyclerViewPreviewImages'");
        target.recyclerViewPreviewImages = finder.castView(view, R.id.recycler_view_class_schedule_preview_images, "field 'recyclerViewPreviewImages'");
        view = finder.findRequiredView(source, R.id.recycler_view_class_schedule_preview_course, "field 'recyclerViewPreviewCourse'");
        target.recyclerViewPreviewCourse = finder.castView(view, R.id.recycler_view_class_schedule_preview_course, "field 'recyclerViewPreviewCourse'");
        view = finder.findRequiredView(source, R.id.recycler_view_class_schedule_preview_videos, "field 'recyclerViewPreviewVideos'");
        target.recyclerViewPreviewVideos = finder.castView(view, R.id.recycler_view_class_schedule_preview_videos, "field 'recyclerViewPreviewVideos'");
        // Click-only ids store no field, just a listener, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.tv_bt_class_schedule_homework_more, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_schedule_homework_images, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_schedule_preview_images, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_schedule_preview_courses, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_class_schedule_preview_videos, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Clears the twelve bound fields so the target drops its view references; the click listeners
     * stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.ivBack = null;
        target.tvBtMore = null;
        target.tvClassBasic = null;
        target.etClassScheduleName = null;
        target.ivClassScheduleLive = null;
        target.etHomeworkDesc = null;
        target.recyclerViewHomeworkImage = null;
        target.etHomeworkContent = null;
        target.recyclerViewPreviewImages = null;
        target.recyclerViewPreviewCourse = null;
        target.recyclerViewPreviewVideos = null;
    }
}
