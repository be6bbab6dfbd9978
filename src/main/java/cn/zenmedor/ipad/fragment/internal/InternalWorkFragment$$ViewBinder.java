/*
 * Copies the fragment's layout views into its annotated fields, then clears them again. bind looks
 * up each id in the given source and casts the view to the field's type. unbind sets the same six
 * fields back to null, so the fragment stops holding the views once its layout is gone. A field
 * added to one method must also be added to the other.
 */
package cn.zenmedor.ipad.fragment.internal;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class InternalWorkFragment$$ViewBinder<T extends InternalWorkFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each required lookup passes a field description, so a missing view raises an error that
        // names the field. The cast check repeats the id and description for the same reason.
        target.expandedListView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'"), R.id.expanded_list_view, "field 'expandedListView'");
        target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        // layoutEmpty is kept as a plain View, so it skips the cast step.
        target.layoutEmpty = (View) finder.findRequiredView(source, R.id.layout_empty, "field 'layoutEmpty'");
        target.drawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
    }

    @Override
    public void unbind(T target) {
        target.expandedListView = null;
        target.tabLayout = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.layoutEmpty = null;
        target.drawerLayout = null;
    }
}
