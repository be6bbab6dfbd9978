/*
 * Connects PersonDataGetfilesActivity's annotated fields to views in its layout and sends clicks
 * on both buttons to its onClick. bind must run after the layout is set and before the fields are
 * used, and unbind undoes the field part.
 */
package cn.zenmedor.ipad.activity.mime.persondatacenter.manager.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PersonDataGetfilesActivity$$ViewBinder<T extends PersonDataGetfilesActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up each view by id in source and casts it to the field's declared type. The quoted
     * text only labels the error raised when a view is missing or has the wrong type, so a layout
     * lacking any of these ids fails here rather than later with a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.cb_person_data, "field 'cbPersonData'");
        target.cbPersonData = finder.castView(view, R.id.cb_person_data, "field 'cbPersonData'");
        view = (View) finder.findRequiredView(source, R.id.cb_class_record, "field 'cbClassRecord'");
        target.cbClassRecord = finder.castView(view, R.id.cb_class_record, "field 'cbClassRecord'");
        view = (View) finder.findRequiredView(source, R.id.cb_browse_record, "field 'cbBrowseRecord'");
        target.cbBrowseRecord = finder.castView(view, R.id.cb_browse_record, "field 'cbBrowseRecord'");
        view = (View) finder.findRequiredView(source, R.id.cb_interaction_record, "field 'cbInteractionRecord'");
        target.cbInteractionRecord = finder.castView(view, R.id.cb_interaction_record, "field 'cbInteractionRecord'");
        view = (View) finder.findRequiredView(source, R.id.cb_search_record, "field 'cbSearchRecord'");
        target.cbSearchRecord = finder.castView(view, R.id.cb_search_record, "field 'cbSearchRecord'");
        // One lookup serves both the field and the listener, which is why the label names both the
        // field and the method.
        view = (View) finder.findRequiredView(source, R.id.bt_getfiles, "field 'btGetfiles' and method 'onClick'");
        target.btGetfiles = finder.castView(view, R.id.bt_getfiles, "field 'btGetfiles'");
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding. Both buttons
        // call the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_getfiles_record, "field 'btGetfilesRecord' and method 'onClick'");
        target.btGetfilesRecord = finder.castView(view, R.id.bt_getfiles_record, "field 'btGetfilesRecord'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Clears every bound field so the target no longer holds its views; the click listeners set in
     * bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.cbPersonData = null;
        target.cbClassRecord = null;
        target.cbBrowseRecord = null;
        target.cbInteractionRecord = null;
        target.cbSearchRecord = null;
        target.btGetfiles = null;
        target.btGetfilesRecord = null;
    }
}
