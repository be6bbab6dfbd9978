/*
 * Butter Knife view binder for SchoolWebContentActivity: bind finds the title text view and the
 * web view by id and casts them into the activity's fields. It also sends back-button taps through
 * a debouncing listener to onViewClicked, and unbind clears only the two fields.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

public class SchoolWebContentActivity$$ViewBinder<T extends SchoolWebContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from the inflated layout, so binding
        // fails here instead of leaving a null field.
        target.tvTitle = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.webView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
        ((View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.webView = null;
    }
}
