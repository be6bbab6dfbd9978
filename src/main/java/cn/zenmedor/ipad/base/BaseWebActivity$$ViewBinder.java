/*
 * Binds BaseWebActivity's web view, title, menu icon and progress bar, and sends clicks on the
 * back and menu icons to target.onClick. unbind sets the four fields back to null, and subclass
 * binders call bind first.
 */
package cn.zenmedor.ipad.base;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Binds the title bar and the web view. Subclass binders call super.bind first.
 */
public class BaseWebActivity$$ViewBinder<T extends BaseWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id is required, so a layout without any of these views fails with an error naming
        // the missing field.
        view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
        target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_menu, "field 'ivMenu'");
        target.ivMenu = finder.castView(view, R.id.iv_menu, "field 'ivMenu'");
        view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Back and menu both go to onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The menu icon is looked up a second time, this time to attach the click handler; the
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession.
        view = finder.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay on the views.
        target.webView = null;
        target.tvTitle = null;
        target.ivMenu = null;
        target.progressBar = null;
    }
}
