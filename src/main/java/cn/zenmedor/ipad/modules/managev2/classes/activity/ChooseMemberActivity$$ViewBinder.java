/*
 * Wires ChooseMemberActivity to its layout for ButterKnife. bind looks up the search box, list and
 * refresh layout by id and stores them in the activity's package-private fields, then routes the
 * back, search and confirm buttons to the single onClick, which switches on the view id.
 * findRequiredView fails when the layout lacks an id, so renaming an id in the layout means
 * changing it here too. unbind clears only the three fields, and the click listeners stay on the
 * views.
 */
package cn.zenmedor.ipad.modules.managev2.classes.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ChooseMemberActivity$$ViewBinder<T extends ChooseMemberActivity> implements ButterKnife.ViewBinder<T> {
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
        ((View) finder.findRequiredView(source, R.id.tb_sure, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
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
