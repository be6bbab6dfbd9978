/*
 * Attaches RelationStepImageFragment's recycler_view and refresh_layout to its fields through
 * ButterKnife's Finder, and clears both on unbind.
 */
package cn.zenmedor.ipad.modules.platformv2.relationship.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RelationStepImageFragment$$ViewBinder<T extends RelationStepImageFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // If the ID is absent, findRequiredView fails and names the quoted field; castView checks
        // the type.
        target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Callbacks running after this see null fields, so the fragment checks refreshLayout
        // before use.
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
