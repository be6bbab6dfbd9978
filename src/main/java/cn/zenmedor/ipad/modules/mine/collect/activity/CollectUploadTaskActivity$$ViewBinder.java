/*
 * Wires CollectUploadTaskActivity to its layout. bind looks up each required view by id and stores
 * it in the matching field of the target. It routes clicks on the cancel and pause-all buttons to
 * the target's single onViewClicked handler, which tells them apart by view id. unbind clears the
 * same five fields, so after teardown the activity holds no references to these views.
 */
package cn.zenmedor.ipad.modules.mine.collect.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CollectUploadTaskActivity$$ViewBinder<T extends CollectUploadTaskActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // missing or renamed id shows up at bind time rather than as a later null field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tb_cancel, "field 'tbCancel' and method 'onViewClicked'");
        target.tbCancel = finder.castView(view, R.id.tb_cancel, "field 'tbCancel'");
        // DebouncingOnClickListener drops rapid repeat clicks, so one fast double tap reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.tb_pause_all, "field 'tbPauseAll' and method 'onViewClicked'");
        target.tbPauseAll = finder.castView(view, R.id.tb_pause_all, "field 'tbPauseAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tbCancel = null;
        target.tvNum = null;
        target.tbPauseAll = null;
        target.recyclerView = null;
    }
}
