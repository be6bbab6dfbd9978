/*
 * Binds the customer service screen's toolbar, title, right-hand text and content views onto a
 * CustomerServiceCenterActivity, and sends clicks on the right-hand text to onClickView. unbind
 * clears the four fields. Each lookup throws if the id is missing from the layout or the view has
 * the wrong type.
 */
package cn.zenmedor.ipad.modules.login.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CustomerServiceCenterActivity$$ViewBinder<T extends CustomerServiceCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.toolbarTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_right_text, "field 'rightText' and method 'onClickView'");
        target.rightText = (TextView) finder.castView(view, R.id.toolbar_right_text, "field 'rightText'");
        // The listener is debounced, so quick repeat taps are dropped; it stays attached even
        // though the activity sets this view to GONE.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_content = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'"), R.id.tv_content, "field 'tv_content'");
        // The view is cast to the support Toolbar, which must match the widget type declared in
        // the layout.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.rightText = null;
        target.tv_content = null;
        target.toolbar = null;
    }
}
