/*
 * Finds the activity's eight required views in the inflated layout and stores each on the target's
 * matching field. The back button and the right-hand text get a debounced listener that calls
 * onViewClicked, which tells them apart by id. bind must run after the layout is set. unbind nulls
 * every field bind set, so the activity holds no views afterwards.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Binds the title bar, score, type list and the two text fields; back and submit go to
 * onViewClicked.
 */
public class DisciplineAddActivity$$ViewBinder<T extends DisciplineAddActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with its quoted description if the id is missing, so a
        // layout lacking any of these ids cannot be bound.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        // tv_right is the submit action in DisciplineAddActivity. The debouncing listener drops a
        // rapid second tap rather than calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_remain_score, "field 'tvRemainScore'");
        target.tvRemainScore = finder.castView(view, R.id.tv_remain_score, "field 'tvRemainScore'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'");
        target.etDesc = finder.castView(view, R.id.et_desc, "field 'etDesc'");
        view = finder.findRequiredView(source, R.id.et_process, "field 'etProcess'");
        target.etProcess = finder.castView(view, R.id.et_process, "field 'etProcess'");
    }

    /**
     * Clears exactly the fields bind set, while the listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.ibBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvRemainScore = null;
        target.tvType = null;
        target.recyclerView = null;
        target.etDesc = null;
        target.etProcess = null;
    }
}
