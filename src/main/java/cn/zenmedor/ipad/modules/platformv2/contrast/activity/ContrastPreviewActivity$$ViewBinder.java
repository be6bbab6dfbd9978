/*
 * Connects ContrastPreviewActivity's annotated fields to the title bar, the left and right pagers
 * and the thumbnail list, and sends taps on the back button to onViewClicked. Only the back button
 * gets a listener here; the pagers and thumbnails get their handlers in the activity itself.
 */
package cn.zenmedor.ipad.modules.platformv2.contrast.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Binds the title bar, the two side-by-side pagers and the thumbnail row; back goes to
 * onViewClicked.
 */
public class ContrastPreviewActivity$$ViewBinder<T extends ContrastPreviewActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the layout lacks the id, naming the field and method from
        // the description.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled, so a quick double tap does not call onBackPressed twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.view_pager_left, "field 'viewPagerLeft'");
        target.viewPagerLeft = finder.castView(view, R.id.view_pager_left, "field 'viewPagerLeft'");
        view = finder.findRequiredView(source, R.id.view_pager_right, "field 'viewPagerRight'");
        target.viewPagerRight = finder.castView(view, R.id.view_pager_right, "field 'viewPagerRight'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Clears only the field references; the listener stays on the back button.
        target.ibBack = null;
        target.tvTitle = null;
        target.viewPagerLeft = null;
        target.viewPagerRight = null;
        target.recyclerView = null;
    }
}
