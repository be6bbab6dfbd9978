/*
 * Connects the add-content screen's layout to its fields and click handling. bind looks up each
 * view by id in the source and casts it into the matching field, then gives five buttons a
 * debouncing click listener. Every listener forwards the clicked view to the activity's single
 * onViewClicked, which switches on the view id. unbind clears the four field references so the
 * activity no longer points at its views.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class AddSchoolModulesContentActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.school.edit.activity.AddSchoolModulesContentActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is missing, so a
        // layout without this view cannot bind at all.
        target.recyclerViewContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'"), R.id.recycler_view_content, "field 'recyclerViewContent'");
        view = (View) finder.findRequiredView(source, R.id.ib_nav_image, "field 'ibNavImage' and method 'onViewClicked'");
        target.ibNavImage = (ImageView) finder.castView(view, R.id.ib_nav_image, "field 'ibNavImage'");
        // The debouncing listener drops taps that arrive while an earlier click is still being
        // handled, so a double tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_nav_video, "field 'ibNavVideo' and method 'onViewClicked'");
        target.ibNavVideo = (ImageView) finder.castView(view, R.id.ib_nav_video, "field 'ibNavVideo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ib_nav_link, "field 'ibNavLink' and method 'onViewClicked'");
        target.ibNavLink = (ImageView) finder.castView(view, R.id.ib_nav_link, "field 'ibNavLink'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The close and upload buttons get no field, only a listener, which is why unbind has
        // nothing of theirs to clear.
        view = (View) finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_upload, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerViewContent = null;
        target.ibNavImage = null;
        target.ibNavVideo = null;
        target.ibNavLink = null;
    }
}
