/*
 * Wires NoticeDialog's title, content, list and read-button fields to views found by id in the
 * source. Read-button clicks are routed to onViewClicked through a debouncing listener, and unbind
 * clears all four fields again.
 */
package cn.zenmedor.ipad.modules.managev2.notice.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class NoticeDialog$$ViewBinder<T extends cn.zenmedor.ipad.modules.managev2.notice.widget.NoticeDialog>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the layout lacks the id, so each
        // id must exist in the dialog layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.recycler_view_child, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view_child, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.tb_read, "field 'tbRead' and method 'onViewClicked'");
        target.tbRead = finder.castView(view, R.id.tb_read, "field 'tbRead'");
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not mark
        // two queued notices read.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the references lets the dialog stop holding the views once it is unbound.
        target.tvTitle = null;
        target.tvContent = null;
        target.recyclerView = null;
        target.tbRead = null;
    }
}
