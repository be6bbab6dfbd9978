/*
 * Connects the edit-modules screen to its layout. bind looks up each required view in source by id
 * and casts it into the matching field of target. It sends clicks on four ids (bt_complete,
 * ib_close, tb_add, bt_complete_type) to the single target.onViewClicked, which tells them apart
 * by view id. unbind clears only the five view fields and leaves the click listeners on the views.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class SchoolHomeModulesEditActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.school.edit.activity.SchoolHomeModulesEditActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target,
                     Object source) {
        View view;
        // One lookup serves both the btComplete field and its click listener. findRequiredView
        // fails with the quoted description when the id is absent from source, so binding stops
        // instead of leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.bt_complete,
                "field 'btComplete' and method 'onViewClicked'");
        target.btComplete = finder.castView(view, R.id.bt_complete,
                "field 'btComplete'");
        // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
        // one has been handled, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.recyclerView = finder.castView(
                (View) finder.findRequiredView(source, R.id.recycler_view,
                        "field 'recyclerView'"), R.id.recycler_view,
                "field 'recyclerView'");
        target.etColumnName = finder.castView(
                (View) finder.findRequiredView(source, R.id.et_column_name,
                        "field 'etColumnName'"), R.id.et_column_name,
                "field 'etColumnName'");
        target.rgType = finder.castView(
                (View) finder.findRequiredView(source, R.id.rg_type,
                        "field 'rgType'"), R.id.rg_type, "field 'rgType'");
        target.inputContainer = finder.castView(
                (View) finder.findRequiredView(source, R.id.input_container,
                        "field 'inputContainer'"), R.id.input_container,
                "field 'inputContainer'");
        ((View) finder.findRequiredView(source, R.id.ib_close,
                "method 'onViewClicked'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.tb_add,
                "method 'onViewClicked'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        ((View) finder.findRequiredView(source, R.id.bt_complete_type,
                "method 'onViewClicked'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only fields are reset here. ib_close, tb_add and bt_complete_type were never stored in
        // fields, so nothing of theirs needs clearing.
        target.btComplete = null;
        target.recyclerView = null;
        target.etColumnName = null;
        target.rgType = null;
        target.inputContainer = null;
    }
}
