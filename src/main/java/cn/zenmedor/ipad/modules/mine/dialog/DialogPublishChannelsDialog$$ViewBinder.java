/*
 * Connects the publish-channels dialog to its inflated layout. bind looks up the text view, the
 * take-back icon and the grid by id, casts each into the target's field, and wires a debounced
 * click on the icon to onViewClicked. unbind sets all three fields back to null.
 */
package cn.zenmedor.ipad.modules.mine.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class DialogPublishChannelsDialog$$ViewBinder<T extends cn.zenmedor.ipad.modules.mine.dialog.DialogPublishChannelsDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout.
        view = finder.findRequiredView(source, R.id.tv_publish_content, "field 'tvPublishContent'");
        target.tvPublishContent = finder.castView(view, R.id.tv_publish_content, "field 'tvPublishContent'");
        view = finder.findRequiredView(source, R.id.iv_take_back, "field 'ivTakeBack' and method 'onViewClicked'");
        target.ivTakeBack = finder.castView(view, R.id.iv_take_back, "field 'ivTakeBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.tvPublishContent = null;
        target.ivTakeBack = null;
        target.recyclerView = null;
    }
}
