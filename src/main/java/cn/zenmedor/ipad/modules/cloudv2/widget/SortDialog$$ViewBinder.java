/*
 * Connects SortDialog to its layout. It looks up the two radio buttons and stores them in the
 * dialog's package-visible fields. It then attaches ButterKnife's DebouncingOnClickListener to the
 * name row, the date row and the two order buttons, each forwarding to onViewClicked. Every lookup
 * is a required one, so a missing id makes bind fail and the description string names the field or
 * method in the failure message.
 */
package cn.zenmedor.ipad.modules.cloudv2.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SortDialog$$ViewBinder<T extends cn.zenmedor.ipad.modules.cloudv2.widget.SortDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.radioButton_name, "field 'radioButtonName'");
        target.radioButtonName = finder.castView(view, R.id.radioButton_name, "field 'radioButtonName'");
        view = finder.findRequiredView(source, R.id.radioButton_time, "field 'radioButtonTime'");
        target.radioButtonTime = finder.castView(view, R.id.radioButton_time, "field 'radioButtonTime'");
        // The four clickable views share one handler, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.fl_name, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_date, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_inverted, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_positive, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two field references are cleared; the click listeners set in bind remain on
        // their views.
        target.radioButtonName = null;
        target.radioButtonTime = null;
    }
}
