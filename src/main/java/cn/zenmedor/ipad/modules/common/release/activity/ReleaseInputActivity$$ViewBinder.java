/*
 * Connects a ReleaseInputActivity to its layout. bind looks up the length label and the input
 * field by id, casts them to the app's widget types and stores them on the target. It then gives
 * the back and complete buttons click listeners that both forward to onViewClicked. Each lookup
 * passes a description that is reported if the view is missing. unbind clears only the two fields
 * and leaves the click listeners on the views.
 */
package cn.zenmedor.ipad.modules.common.release.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;
import cn.zenmedor.ipad.widget.AppTextView;

public class ReleaseInputActivity$$ViewBinder<T extends ReleaseInputActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_text_length, "field 'tvTextLength'");
        target.tvTextLength = (AppTextView) finder.castView(view, R.id.tv_text_length, "field 'tvTextLength'");
        view = (View) finder.findRequiredView(source, R.id.et_input, "field 'etInput'");
        target.etInput = (AppEditTextView) finder.castView(view, R.id.et_input, "field 'etInput'");
        view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        // The debouncing listener drops rapid repeated taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_complete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTextLength = null;
        target.etInput = null;
    }
}
