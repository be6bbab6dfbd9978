/*
 * Binds the fragment's layout to its fields when ButterKnife.bind runs on it. bind looks up each
 * required view by id in the source, casts it to the field's type and stores it on the target. It
 * routes clicks on four ids to the target's single onClick method, which tells them apart by view
 * id. unbind later clears the view fields so the fragment no longer holds the destroyed layout.
 */
package cn.zenmedor.ipad.fragment.work;

import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

@SuppressWarnings("unchecked")
public class WorkExpandableFragment$$ViewBinder<T extends WorkExpandableFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing from the
        // inflated layout, so each id here must exist in fragment_work_expandable.
        target.expandedListView = finder.<ExpandableListView>castView((View) finder.findRequiredView(source, R.id.expanded_list_view, "field 'expandedListView'"), R.id.expanded_list_view, "field 'expandedListView'");
        target.etSearch = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        View view;
        // The same view is reused for both the field and the listener, which is why its
        // description names the field and the method together.
        view = (View) finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = finder.<TextView>castView(view, R.id.tv_search, "field 'tvSearch'");
        // Each listener is a DebouncingOnClickListener, so a quick repeat tap is dropped before it
        // can reach onClick twice, for example starting two loads from one double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llSearch = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        target.recyclerViewFiltrateTag = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'"), R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
        target.recyclerView = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = finder.<SwipeRefreshLayout>castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = finder.<ImageView>castView(view, R.id.iv_close, "field 'ivClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etNum = finder.<EditText>castView((View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
        view = (View) finder.findRequiredView(source, R.id.bt_go, "field 'btGo' and method 'onClick'");
        target.btGo = finder.<Button>castView(view, R.id.bt_go, "field 'btGo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.layoutWorkHelper = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.layout_work_helper, "field 'layoutWorkHelper'"), R.id.layout_work_helper, "field 'layoutWorkHelper'");
        target.tvTypeAll = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_type_all, "field 'tvTypeAll'"), R.id.tv_type_all, "field 'tvTypeAll'");
        target.drawerLayout = finder.<DrawerLayout>castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'"), R.id.drawer_layout, "field 'drawerLayout'");
        // This id only gets a listener and no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.item_mulite_down, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the 13 view fields are nulled; the click listeners stay on the views and are
        // released along with them.
        target.expandedListView = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.recyclerViewFiltrateTag = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivClose = null;
        target.etNum = null;
        target.btGo = null;
        target.layoutWorkHelper = null;
        target.tvTypeAll = null;
        target.drawerLayout = null;
    }
}
