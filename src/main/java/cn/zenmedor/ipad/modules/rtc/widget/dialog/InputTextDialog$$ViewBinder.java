/*
 * Binds an InputTextDialog's editable text field and title, and sends cancel and confirm clicks to
 * onViewClicked. unbind nulls both fields, after which the dialog's setters do nothing.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class InputTextDialog$$ViewBinder<T extends InputTextDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup throws during bind if the id is absent from the layout or the view has
        // another type, and the message names the field.
        target.etText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_text, "field 'etText'"), R.id.et_text, "field 'etText'");
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        ((View) finder.findRequiredView(source, R.id.tb_cancel, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                // Both buttons go to the same handler, which switches on the clicked view's id.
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
        // Click listeners stay attached to the buttons.
        target.etText = null;
        target.tvTitle = null;

    }
}
