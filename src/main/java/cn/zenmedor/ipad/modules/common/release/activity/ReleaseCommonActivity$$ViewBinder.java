/*
 * Connects the release screen's views to a ReleaseCommonActivity. bind finds each required view by
 * id in the source, stores six of them in the target's fields, and sends clicks on seven views to
 * the target's single onViewClicked handler through debouncing listeners. unbind clears the same
 * six fields.
 */
package cn.zenmedor.ipad.modules.common.release.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ReleaseCommonActivity$$ViewBinder<T extends ReleaseCommonActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the source layout. The description string
        // names the field or method that needed the view.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ib_nav_link, "field 'ibNavLink' and method 'onViewClicked'");
        target.ibNavLink = finder.castView(view, R.id.ib_nav_link, "field 'ibNavLink'");
        // The debouncing listener ignores a click that arrives right after another one, so a fast
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_nav_folder, "field 'ibNavFolder' and method 'onViewClicked'");
        target.ibNavFolder = finder.castView(view, R.id.ib_nav_folder, "field 'ibNavFolder'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_target, "field 'tvTarget' and method 'onViewClicked'");
        target.tvTarget = finder.castView(view, R.id.tv_target, "field 'tvTarget'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list is stored but gets no listener. Its item clicks are handled through the adapter
        // in the activity.
        view = finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'");
        target.recyclerViewContent = finder.castView(view, R.id.recycler_view_content, "field 'recyclerViewContent'");
        view = finder.findRequiredView(source, R.id.bt_release, "field 'btRelease' and method 'onViewClicked'");
        target.btRelease = finder.castView(view, R.id.bt_release, "field 'btRelease'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ib_close, ib_nav_image and ib_nav_video only need the click handler, so their views are
        // never cast or stored in a field.
        view = finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_nav_image, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_nav_video, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields set in bind are cleared here. etContent is not one of them, because the
        // activity takes it from the list's header view.
        target.tvTitle = null;
        target.ibNavLink = null;
        target.ibNavFolder = null;
        target.tvTarget = null;
        target.recyclerViewContent = null;
        target.btRelease = null;
    }
}
