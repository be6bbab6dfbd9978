/*
 * Binds the publish-work screen's views to fields of the target activity and sends clicks on the
 * close button, the "next" row and the album button to its onViewClicked handler. unbind clears
 * every field that bind set, so the activity stops holding the views.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

public class PersonalPublishWorkActivity$$ViewBinder<T extends PersonalPublishWorkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only feeds the error that findRequiredView raises when this id is
        // missing from the inflated layout, so bind fails at once rather than leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.ib_close, "field 'ibClose' and method 'onViewClicked'");
        target.ibClose = finder.castView(view, R.id.ib_close, "field 'ibClose'");
        // The debouncing listener drops a second tap that arrives before the first has been
        // dispatched, so one quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.loadingProgress = finder.castView(finder.findRequiredView(source, R.id.loading_progress, "field 'loadingProgress'"), R.id.loading_progress, "field 'loadingProgress'");
        target.btRelease = finder.castView(finder.findRequiredView(source, R.id.bt_release, "field 'btRelease'"), R.id.bt_release, "field 'btRelease'");
        // The same local view is reused for each view that needs both a field and a click
        // listener; only the field assignments use castView's typed result.
        view = finder.findRequiredView(source, R.id.ll_next, "field 'llNext' and method 'onViewClicked'");
        target.llNext = finder.castView(view, R.id.ll_next, "field 'llNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerViewContent = finder.castView(finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'"), R.id.recycler_view_content, "field 'recyclerViewContent'");
        view = finder.findRequiredView(source, R.id.ib_nav_image, "field 'ibNavImage' and method 'onViewClicked'");
        target.ibNavImage = finder.castView(view, R.id.ib_nav_image, "field 'ibNavImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same seven fields that bind assigned, in the same order, so no field keeps a
        // view after unbinding.
        target.ibClose = null;
        target.tvTitle = null;
        target.loadingProgress = null;
        target.btRelease = null;
        target.llNext = null;
        target.recyclerViewContent = null;
        target.ibNavImage = null;
    }
}
