/*
 * Wires the edit-banner screen's views into an EditSchoolBannerActivity. bind looks up each view
 * by id in the source, casts it to the field's type and stores it on the target. It also attaches
 * click listeners that all forward to the one onViewClicked method, which switches on the view id.
 * unbind clears the stored fields so the activity no longer holds those views after teardown, so
 * the two calls are meant to run as a pair.
 */
package cn.zenmedor.ipad.modules.school.edit.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class EditSchoolBannerActivity$$ViewBinder<T extends EditSchoolBannerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the layout, so every view looked up here must exist in the bound layout.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tb_options, "field 'tbOptions' and method 'onViewClicked'");
        target.tbOptions = finder.castView(view, R.id.tb_options, "field 'tbOptions'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the
        // options toggle does not enter and leave edit mode at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tb_check_all, "field 'tbCheckAll' and method 'onViewClicked'");
        target.tbCheckAll = finder.castView(view, R.id.tb_check_all, "field 'tbCheckAll'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_selected_num, "field 'tvSelectedNum'");
        target.tvSelectedNum = finder.castView(view, R.id.tv_selected_num, "field 'tvSelectedNum'");
        view = finder.findRequiredView(source, R.id.edit_container, "field 'editContainer'");
        target.editContainer = finder.castView(view, R.id.edit_container, "field 'editContainer'");
        // The back and delete buttons are looked up only to receive clicks; no field keeps them,
        // so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_delete, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Only the seven stored fields are nulled; the click listeners set in bind stay attached to
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tbOptions = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tbCheckAll = null;
        target.tvSelectedNum = null;
        target.editContainer = null;
    }
}
