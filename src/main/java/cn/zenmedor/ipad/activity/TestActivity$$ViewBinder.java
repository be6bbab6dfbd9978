/*
 * Binds TestActivity's llShow field to its view and sends clicks on tv_test to onViewClicked. The
 * click goes through a debouncing listener, which ignores a repeat click that arrives before the
 * previous one is handled. Unbind clears only llShow, and the click listener stays on the view.
 */
package cn.zenmedor.ipad.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ll_show, "field 'llShow'");
        target.llShow = finder.castView(view, R.id.ll_show, "field 'llShow'");
        view = finder.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.llShow = null;
    }
}
