/*
 * Binds the extra-menu panel's views into its fields: bind looks up six views by id in the
 * inflated source and stores each on the target, and unbind clears the same six fields. The fields
 * are written directly, so they must stay non-private and in this package.
 */
package cn.zenmedor.ipad.im.ui.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class IMChatInputExtraView$$ViewBinder<T extends IMChatInputExtraView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails rather than returning null when the id is missing from the
        // layout, and the quoted field name only labels that error; castView then gives the view
        // the field's declared type.
        view = finder.findRequiredView(source, R.id.recycler_view_extra_menu, "field 'recyclerViewExtraMenu'");
        target.recyclerViewExtraMenu = finder.castView(view, R.id.recycler_view_extra_menu, "field 'recyclerViewExtraMenu'");
        view = finder.findRequiredView(source, R.id.rb_extra_material, "field 'rbExtraMaterial'");
        target.rbExtraMaterial = finder.castView(view, R.id.rb_extra_material, "field 'rbExtraMaterial'");
        view = finder.findRequiredView(source, R.id.rb_extra_administration, "field 'rbExtraAdministration'");
        target.rbExtraAdministration = finder.castView(view, R.id.rb_extra_administration, "field 'rbExtraAdministration'");
        view = finder.findRequiredView(source, R.id.rb_extra_internal, "field 'rbExtraInternal'");
        target.rbExtraInternal = finder.castView(view, R.id.rb_extra_internal, "field 'rbExtraInternal'");
        view = finder.findRequiredView(source, R.id.rb_extra_collect, "field 'rbExtraCollect'");
        target.rbExtraCollect = finder.castView(view, R.id.rb_extra_collect, "field 'rbExtraCollect'");
        view = finder.findRequiredView(source, R.id.rg_extra_menu, "field 'rgExtraMenu'");
        target.rgExtraMenu = finder.castView(view, R.id.rg_extra_menu, "field 'rgExtraMenu'");
    }

    @Override
    public void unbind(T target) {
        // After this the target holds no views, so reading these fields yields null.
        target.recyclerViewExtraMenu = null;
        target.rbExtraMaterial = null;
        target.rbExtraAdministration = null;
        target.rbExtraInternal = null;
        target.rbExtraCollect = null;
        target.rgExtraMenu = null;
    }
}
