/*
 * Wires HomeworkClassActivity's fields and clicks to views found by id in the given source. bind
 * looks up each required view, stores four of them in the target's fields and attaches debouncing
 * click listeners to three views. Every listener forwards to target.onViewClicked, which
 * dispatches on the view id. unbind clears only the four stored fields.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Bound to a HomeworkClassActivity subtype, so each target exposes the fields and the
 * onViewClicked handler used here.
 */
public class HomeworkClassActivity$$ViewBinder<T extends HomeworkClassActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so every listed id must exist.
        target.tvTitle = finder.castView(finder.<TextView>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        // The same view both fills tbAllClass and gets a click listener, so the lookup result is
        // kept in view and reused.
        view = finder.findRequiredView(source, R.id.tb_all_class, "field 'tbAllClass' and method 'onViewClicked'");
        target.tbAllClass = finder.castView(view, R.id.tb_all_class, "field 'tbAllClass'");
        // The debouncing listener drops rapid repeat taps, so a double tap toggles the class scope
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recyclerView = finder.castView(finder.<RecyclerView>findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.<SmartRefreshLayout>findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        // ib_back and tb_publish get listeners but are never stored in fields, so unbind has
        // nothing of theirs to clear.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_publish, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tbAllClass = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
