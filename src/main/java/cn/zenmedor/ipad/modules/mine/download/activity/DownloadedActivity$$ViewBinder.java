/*
 * Connects the DownloadedActivity layout to the activity. bind looks up each required view by id
 * in the source and casts it into the matching activity field. It routes clicks on five views to
 * the one onViewClicked handler through debouncing listeners. unbind sets the six view fields back
 * to null.
 */
package cn.zenmedor.ipad.modules.mine.download.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class DownloadedActivity$$ViewBinder<T extends DownloadedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted text names the field in the error ButterKnife raises when the id is missing
        // from the layout; castView then checks that the found view has the field's type.
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        // One local is reused for every view that needs both a field and a click listener, and for
        // the two that only need a listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tb_function, "field 'tbFunction' and method 'onViewClicked'");
        target.tbFunction = (TextView) finder.castView(view, R.id.tb_function, "field 'tbFunction'");
        // DebouncingOnClickListener collapses rapid repeated taps, so one burst of taps reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_check_all, "field 'tbCheckAll' and method 'onViewClicked'");
        target.tbCheckAll = (TextView) finder.castView(view, R.id.tb_check_all, "field 'tbCheckAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_delete, "field 'tbDelete' and method 'onViewClicked'");
        target.tbDelete = (TextView) finder.castView(view, R.id.tb_delete, "field 'tbDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.containerEdit = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.container_edit, "field 'containerEdit'"), R.id.container_edit, "field 'containerEdit'");
        // ib_back and tb_share have no field in the activity, so they only get a listener and
        // unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tb_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tabLayout = null;
        target.recyclerView = null;
        target.tbFunction = null;
        target.tbCheckAll = null;
        target.tbDelete = null;
        target.containerEdit = null;
    }
}
