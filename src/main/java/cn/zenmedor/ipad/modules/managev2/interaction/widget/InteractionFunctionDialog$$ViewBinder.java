/*
 * Hooks the dialog's clear and cancel buttons to its onClick; both go through
 * DebouncingOnClickListener, which ignores repeat clicks until the main thread runs the re-enable
 * it posts.
 */
package cn.zenmedor.ipad.modules.managev2.interaction.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class InteractionFunctionDialog$$ViewBinder<T extends InteractionFunctionDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView throws if the layout lacks this id, so the dialog layout must define
        // both tb_clear and tb_cancel.
        view = (View) finder.findRequiredView(source, R.id.tb_clear, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_cancel, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {

    }
}
