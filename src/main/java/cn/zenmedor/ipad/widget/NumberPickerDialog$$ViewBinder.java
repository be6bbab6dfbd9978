/*
 * Binds a NumberPickerDialog to its inflated layout. bind looks up each required view by id, casts
 * it into the dialog's matching field, and sends clicks on the cancel and confirm views to
 * onViewClicked through debouncing listeners. unbind clears the same four fields.
 */
package cn.zenmedor.ipad.widget;

import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NumberPickerDialog$$ViewBinder<T extends NumberPickerDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The cancel view is both stored in a field and given a click listener, so the one lookup
        // is kept in the shared local and reused.
        view = (View) finder.findRequiredView(source, R.id.tb_cancel, "field 'tbCancel' and method 'onViewClicked'");
        target.tbCancel = (TextView) finder.castView(view, R.id.tb_cancel, "field 'tbCancel'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup and cast carries a description of the field, which ButterKnife puts in its
        // error if the view is missing or has the wrong type.
        target.tvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
        target.tbSure = (TextView) finder.castView(view, R.id.tb_sure, "field 'tbSure'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.numberPicker = (NumberPicker) finder.castView((View) finder.findRequiredView(source, R.id.number_picker, "field 'numberPicker'"), R.id.number_picker, "field 'numberPicker'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views.
        target.tbCancel = null;
        target.tvTitle = null;
        target.tbSure = null;
        target.numberPicker = null;
    }
}
