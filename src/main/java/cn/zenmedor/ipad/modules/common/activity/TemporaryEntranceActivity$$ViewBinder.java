/*
 * Connects five buttons in TemporaryEntranceActivity's layout (button5, button3, button7, button8
 * and button9) to the activity's single onViewClicked handler, which tells them apart by id. Each
 * lookup is required, so a layout missing any of these ids makes bind fail. No view is stored on a
 * field.
 */
package cn.zenmedor.ipad.modules.common.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TemporaryEntranceActivity$$ViewBinder<T extends TemporaryEntranceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for each lookup because only the listener needs the view.
        View view;
        view = (View) finder.findRequiredView(source, R.id.button5, "method 'onViewClicked'");
        // Each listener is debounced, so a rapid second tap does not start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button3, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button7, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button8, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.button9, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * There is nothing to clear, because bind assigns no fields and the listeners stay on the
     * views.
     */
    @Override
    public void unbind(T target) {
    }
}
