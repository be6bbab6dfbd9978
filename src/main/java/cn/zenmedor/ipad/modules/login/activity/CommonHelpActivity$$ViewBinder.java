/*
 * Binds the help screen's views onto a CommonHelpActivity. bind looks up each view in source by id
 * and casts it into the matching field. It also hooks the back button and the right-hand button to
 * onClickView, and unbind clears the fields again. bind must run before the activity reads any
 * bound field.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CommonHelpActivity$$ViewBinder<T extends CommonHelpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the layout, and castView throws if the
        // view is not a TextView, so a layout mismatch surfaces here at bind time.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvRightBtn, "field 'tvRightBtn' and method 'onClickView'");
        target.tvRightBtn = (TextView) finder.castView(view, R.id.tvRightBtn, "field 'tvRightBtn'");
        // The debouncing listener drops taps that arrive in quick succession, so one burst of taps
        // on the right button runs onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'mWebView'"), R.id.web_view, "field 'mWebView'");
        target.progressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'");
        // The back button gets only a click hook and no field, so unbind has nothing to clear for
        // it.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvRightBtn = null;
        target.mWebView = null;
        target.progressBar = null;
    }
}
