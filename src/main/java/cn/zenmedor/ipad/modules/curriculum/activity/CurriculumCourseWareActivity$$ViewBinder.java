/*
 * Binds six views of CurriculumCourseWareActivity by id and routes clicks on iv_back and tv_add to
 * onViewClicked through debouncing listeners, which drop rapid repeat clicks.
 */
package cn.zenmedor.ipad.modules.curriculum.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CurriculumCourseWareActivity$$ViewBinder<T extends CurriculumCourseWareActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from the layout, so each of these ids must
        // exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The listener is attached to the view found just above, before the local view variable is
        // reused for the next lookup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        // tv_name, tv_sure, refresh_layout and recycler_view are bound as fields only, with no
        // click handling.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
        target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        // tv_add is both stored and given a click listener, which is what lets onViewClicked open
        // the chooser sheet.
        view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    /**
     * Only the six fields are nulled; the click listeners set in bind remain on their views.
     */
    @Override public void unbind(T target) {
        target.ivBack = null;
        target.tvName = null;
        target.tvSure = null;
        target.refreshLayout = null;
        target.tvAdd = null;
        target.recyclerView = null;
    }
}
