/*
 * Finds the detail screen's four required views and stores them on the target's fields. The back
 * button gets a debounced listener that calls onViewClicked, and unbind nulls the same four
 * fields.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

/**
 * Binds the title bar and the detail text; back goes to onViewClicked.
 */
public class DisciplineDetailActivity$$ViewBinder<T extends DisciplineDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing id makes findRequiredView fail with the quoted description.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // tv_right is bound as a field only, with no listener, and the activity hides it.
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
        target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    }

    @Override
    public void unbind(T target) {
        target.ibBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvDetail = null;
    }
}
