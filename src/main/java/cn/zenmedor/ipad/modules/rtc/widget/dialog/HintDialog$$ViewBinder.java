/*
 * Connects a HintDialog to its inflated layout: bind looks up the message text view and sends
 * clicks on the cancel and confirm buttons to onViewClicked. unbind drops the text view reference,
 * so later setMessage calls do nothing.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class HintDialog$$ViewBinder<T extends HintDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the layout lacks this id, and castView throws if the view is
        // not a TextView; both messages name tvMessage.
        target.tvMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'"), R.id.tv_message, "field 'tvMessage'");
        ((View) finder.findRequiredView(source, R.id.tb_cancel, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                // Both buttons share one handler, which tells them apart by view id.
                target.onViewClicked(p1);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_sure, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field is cleared; the click listeners stay attached to the button views.
        target.tvMessage = null;

    }
}
