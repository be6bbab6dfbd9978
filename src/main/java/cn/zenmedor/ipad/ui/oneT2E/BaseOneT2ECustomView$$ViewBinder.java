/*
 * Wires the views of the shared item layout into a BaseOneT2ECustomView and later detaches them.
 * bind looks up eleven ids under source, casts each view to the type of the matching field and
 * stores it. The title text and the five buttons also get a click listener, and every listener
 * forwards to the target's single onViewClicked, which branches on the clicked view's id. unbind
 * clears the same eleven fields. bind must run after the layout has been inflated into source, or
 * the lookups fail.
 */
package cn.zenmedor.ipad.ui.oneT2E;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class BaseOneT2ECustomView$$ViewBinder<T extends BaseOneT2ECustomView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // absent from source, so a layout missing any of these views fails at bind time instead of
        // leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        // castView casts to the field's declared type, and a view of another class under this id
        // throws instead of being assigned.
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not
        // reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_delete, "field 'btDelete' and method 'onViewClicked'");
        target.btDelete = finder.castView(view, R.id.bt_delete, "field 'btDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.guideline_v1, "field 'guidelineV1'");
        target.guidelineV1 = finder.castView(view, R.id.guideline_v1, "field 'guidelineV1'");
        view = finder.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.contentContainer = finder.castView(view, R.id.content_container, "field 'contentContainer'");
        view = finder.findRequiredView(source, R.id.bt_replace, "field 'btReplace' and method 'onViewClicked'");
        target.btReplace = finder.castView(view, R.id.bt_replace, "field 'btReplace'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
        target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
        target.btCancel = finder.castView(view, R.id.bt_cancel, "field 'btCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_add_content, "field 'btAddContent' and method 'onViewClicked'");
        target.btAddContent = finder.castView(view, R.id.bt_add_content, "field 'btAddContent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_view_updating, "field 'tvViewUpdating'");
        target.tvViewUpdating = finder.castView(view, R.id.tv_view_updating, "field 'tvViewUpdating'");
        view = finder.findRequiredView(source, R.id.tv_view_error, "field 'tvViewError'");
        target.tvViewError = finder.castView(view, R.id.tv_view_error, "field 'tvViewError'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the target drop its references to the views; the click
        // listeners set in bind stay attached to the views themselves.
        target.tvType = null;
        target.tvTitle = null;
        target.btDelete = null;
        target.guidelineV1 = null;
        target.contentContainer = null;
        target.btReplace = null;
        target.btSave = null;
        target.btCancel = null;
        target.btAddContent = null;
        target.tvViewUpdating = null;
        target.tvViewError = null;
    }
}
