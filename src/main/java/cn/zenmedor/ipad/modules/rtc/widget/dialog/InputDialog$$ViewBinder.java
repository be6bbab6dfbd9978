/*
 * Binds an InputDialog's text field and sends clicks on its send button to onViewClicked; unbind
 * clears the field, after which getContent returns null.
 */
package cn.zenmedor.ipad.modules.rtc.widget.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class InputDialog$$ViewBinder<T extends InputDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Throws during bind if et_search is missing or is not an EditText.
        target.etSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        ((View) finder.findRequiredView(source, R.id.tb_send, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onViewClicked(p1);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The send button's listener stays in place.
        target.etSearch = null;

    }
}
