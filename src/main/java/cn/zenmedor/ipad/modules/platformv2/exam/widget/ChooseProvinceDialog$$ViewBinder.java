/*
 * Wires the province dialog's views and clicks with ButterKnife. bind looks up each required view
 * by id, casts it into the dialog's matching field, and routes both button clicks to
 * onViewClicked. unbind clears those fields again. The fields must be bound before the dialog uses
 * them, and they are null after unbind.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.widget;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ChooseProvinceDialog$$ViewBinder<T extends ChooseProvinceDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks this id, so a
        // renamed id breaks binding rather than some later use.
        view = (View) finder.findRequiredView(source, R.id.tb_cancel, "field 'tbCancel' and method 'onViewClicked'");
        target.tbCancel = (TextView) finder.castView(view, R.id.tb_cancel, "field 'tbCancel'");
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first one, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvHint = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        view = (View) finder.findRequiredView(source, R.id.tb_sure, "field 'tbSure' and method 'onViewClicked'");
        target.tbSure = (TextView) finder.castView(view, R.id.tb_sure, "field 'tbSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.layoutTitle = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.tbCancel = null;
        target.tvHint = null;
        target.tbSure = null;
        target.layoutTitle = null;
        target.recyclerView = null;
    }
}
