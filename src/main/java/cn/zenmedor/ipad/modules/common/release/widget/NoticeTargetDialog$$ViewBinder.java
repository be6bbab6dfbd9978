/*
 * Wires NoticeTargetDialog to its inflated layout by finding the recycler view and the targets
 * text view, and routing bt_sure clicks to onViewClicked.
 */
package cn.zenmedor.ipad.modules.common.release.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NoticeTargetDialog$$ViewBinder<T extends NoticeTargetDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tv_notice_targets, "field 'tvNoticeTargets'");
        target.tvNoticeTargets = finder.castView(view, R.id.tv_notice_targets, "field 'tvNoticeTargets'");
        // bt_sure is looked up only to attach a click handler, so it has no field and unbind has
        // nothing to clear for it; the debouncing listener drops rapid repeat clicks.
        view = finder.findRequiredView(source, R.id.bt_sure, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the two bound fields are cleared here; the click listener stays attached to the view.
     */
    @Override public void unbind(T target) {
        target.recyclerView = null;
        target.tvNoticeTargets = null;
    }
}
