/*
 * Binds QuestionnaireListActivity's recycler view, refresh layout and title fields to the layout;
 * each lookup fails at once if its id is missing. The close button is looked up only to attach a
 * debounced listener that calls onViewClicked. It has no field, so unbind clears just the three
 * fields.
 */
package cn.zenmedor.ipad.modules.manage.questionnaire.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class QuestionnaireListActivity$$ViewBinder<T extends QuestionnaireListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        // The lookup message names only the method, since no field is bound to ib_close.
        view = finder.findRequiredView(source, R.id.ib_close, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvTitle = null;
    }
}
