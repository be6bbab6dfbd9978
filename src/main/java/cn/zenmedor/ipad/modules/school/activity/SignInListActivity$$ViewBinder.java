/*
 * Butter Knife view binder for SignInListActivity: bind casts the title, toggle button, list and
 * refresh layout into the activity's fields. The toggle button and the back button both get
 * debouncing click listeners that call onViewClicked, which tells them apart by view id. The
 * toggle view is looked up once and serves as both field and click source. unbind clears the four
 * fields but leaves the listeners attached to their views.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SignInListActivity$$ViewBinder<T extends SignInListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvTitle = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        View view;
        // The message names both the field and the method, so a missing id reports everything that
        // depends on it.
        view = (View) finder.findRequiredView(source, R.id.tb_change, "field 'tbChange' and method 'onViewClicked'");
        target.tbChange = (AppTextView) finder.castView(view, R.id.tb_change, "field 'tbChange'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        ((View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the activity from reaching views that outlive the binding.
        target.tvTitle = null;
        target.tbChange = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
