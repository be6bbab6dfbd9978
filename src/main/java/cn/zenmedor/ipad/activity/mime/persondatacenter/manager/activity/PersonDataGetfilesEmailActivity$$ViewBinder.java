/*
 * Connects PersonDataGetfilesEmailActivity's toolbar, email field and send button to its layout,
 * and sends send-button clicks, filtered for rapid repeats, to its onClick; unbind clears the four
 * fields.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PersonDataGetfilesEmailActivity$$ViewBinder<T extends PersonDataGetfilesEmailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with the quoted label if the layout lacks the id or the view has another
     * type. Only bt_getfiles gets a click listener.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
        target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
        view = (View) finder.findRequiredView(source, R.id.bt_getfiles, "field 'btGetfiles' and method 'onClick'");
        target.btGetfiles = finder.castView(view, R.id.bt_getfiles, "field 'btGetfiles'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the fields are cleared; the listener stays on the button.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.etEmail = null;
        target.btGetfiles = null;
    }
}
