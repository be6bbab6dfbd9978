/*
 * Generated ButterKnife binder that wires ModulesOptionShareActivity to its layout. bind looks up
 * four required views from the source and assigns them to the activity's fields, then attaches
 * debounced click listeners to four buttons that all forward to the activity's single
 * onViewClicked handler. unbind later clears only the view fields.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppEditTextView;

public class ModulesOptionShareActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.school.edit.activity.ModulesOptionShareActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if the id is absent from the source layout, so a layout without
        // any of these ids fails here at bind time rather than later with a null field.
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.etColumnName = finder.castView((View) finder.findRequiredView(source, R.id.et_column_name, "field 'etColumnName'"), R.id.et_column_name, "field 'etColumnName'");
        target.rgType = finder.castView((View) finder.findRequiredView(source, R.id.rg_type, "field 'rgType'"), R.id.rg_type, "field 'rgType'");
        target.inputContainer = finder.castView((View) finder.findRequiredView(source, R.id.input_container, "field 'inputContainer'"), R.id.input_container, "field 'inputContainer'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
        // Every button gets its own listener instance, but all four call the same target method,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_complete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_complete_type, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Only the four view fields are nulled; the click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.etColumnName = null;
        target.rgType = null;
        target.inputContainer = null;
    }
}
