/*
 * Wires the ZenmeDor message list screen into a ZenmeDorMessageListActivity. The title, recycler
 * view and refresh layout become fields, and the back and settings buttons forward clicks to
 * onViewClicked. Each lookup uses ButterKnife's required-view finder, so a layout lacking one of
 * these ids fails at bind time instead of later.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZenmeDorMessageListActivity$$ViewBinder<T extends ZenmeDorMessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (AppTextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        // Debounced listener: a second tap right after the first is dropped, so a double tap
        // cannot open settings twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ib_setting, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the three fields are cleared, because the two buttons were never stored.
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
