/*
 * Connects the activity's views to its fields and its click handling when ButterKnife binds it.
 * bind looks up each required view in the source and stores four of them in the target's fields.
 * It also routes clicks on six views through debouncing listeners to the single onViewClicked
 * method, which tells them apart by view id. unbind clears only the four fields.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TimeTableDayCurriculumHistoryRecordsContentActivity$$ViewBinder<T extends TimeTableDayCurriculumHistoryRecordsContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tv_sure view is both stored as a field and given a click listener, so one lookup
        // serves both. findRequiredView fails when the id is absent from the layout, so every id
        // looked up here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        // DebouncingOnClickListener drops further clicks until the main thread has run again after
        // the last one, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewContent = finder.castView(finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'"), R.id.recycler_view_content, "field 'recyclerViewContent'");
        target.recyclerViewContentType = finder.castView(finder.findRequiredView(source, R.id.recycler_view_content_type, "field 'recyclerViewContentType'"), R.id.recycler_view_content_type, "field 'recyclerViewContentType'");
        target.constraintLayout = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'constraintLayout'"), R.id.layout_bottom, "field 'constraintLayout'");
        // The remaining five views are looked up only to attach listeners and are not kept in
        // fields.
        view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_history_records, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here. The click listeners set in bind stay on their views
        // and still reference the target.
        target.tvSure = null;
        target.recyclerViewContent = null;
        target.recyclerViewContentType = null;
        target.constraintLayout = null;
    }
}
