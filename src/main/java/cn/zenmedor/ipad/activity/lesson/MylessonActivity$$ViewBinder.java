/*
 * Looks up each view MylessonActivity needs by resource id, casts it to the field's type and
 * stores it on the target. Clicks on the two type tabs are routed to the activity's single
 * onViewClicked handler. bind must run after the layout is in place, because a required id that is
 * absent makes the lookup fail with the quoted field description. unbind nulls every field that
 * bind set, so the activity stops holding the view tree.
 */
package cn.zenmedor.ipad.activity.lesson;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class MylessonActivity$$ViewBinder<T extends cn.zenmedor.ipad.activity.lesson.MylessonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // The description names both the field and the handler, so an error for a missing view
        // reports both of its uses.
        view = finder.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo' and method 'onViewClicked'");
        target.tvTypeTwo = finder.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'");
        // The debouncing listener suppresses repeated clicks that arrive in quick succession, then
        // forwards the view to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        // tv_type_from goes to the same handler as tv_type_two, which tells the two apart by view
        // id.
        view = finder.findRequiredView(source, R.id.tv_type_from, "field 'tvTypeFrom' and method 'onViewClicked'");
        target.tvTypeFrom = finder.castView(view, R.id.tv_type_from, "field 'tvTypeFrom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    }

    /**
     * Clears exactly the eight fields that bind assigned; the click listeners stay attached to the
     * views themselves.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvTypeTwo = null;
        target.tvTypeFrom = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.etSearch = null;
        target.tvSearch = null;
    }
}
