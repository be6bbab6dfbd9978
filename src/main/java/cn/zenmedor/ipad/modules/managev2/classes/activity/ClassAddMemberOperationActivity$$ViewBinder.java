/*
 * Binds ClassAddMemberOperationActivity's search box, member list and refresh layout into its
 * package-private fields, then sends the back, search and add buttons to its onClick, which
 * branches on the view id. findRequiredView fails when an id is absent, so the layout and these
 * ids must stay in step. The listeners debounce, so a rapid second tap is dropped. unbind nulls
 * the three fields but leaves the listeners attached.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ClassAddMemberOperationActivity$$ViewBinder<T extends ClassAddMemberOperationActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        ((View) finder.findRequiredView(source, R.id.ib_back, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_search, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tb_add, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    public void unbind(T target) {
        target.etSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
