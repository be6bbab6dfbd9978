/*
 * Binds the seven views the student list screen needs from the layout onto its fields, and sends
 * clicks on both header filter areas to the same onViewClicked handler, which tells them apart by
 * view id. unbind clears all seven fields again.
 */
package cn.zenmedor.ipad.activity.school.org;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class OrgStuManagerActivity$$ViewBinder<T extends OrgStuManagerActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView fails with the quoted field description if the id is absent from the
     * inflated layout, so binding stops at the first missing view.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvAll = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'"), R.id.tv_all, "field 'tvAll'");
        // The same view variable is reused for rl_left below, so the listener has to be attached
        // before it is reassigned.
        View view = finder.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
        target.rlRight = finder.castView(view, R.id.rl_right, "field 'rlRight'");
        // The debouncing listener drops a second click arriving straight after the first, so one
        // tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFilterClass = finder.castView(finder.findRequiredView(source, R.id.tv_filter_class, "field 'tvFilterClass'"), R.id.tv_filter_class, "field 'tvFilterClass'");
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onViewClicked'");
        target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    }

    /**
     * Nulls exactly the fields bind filled, so the target holds no view references after this
     * call.
     */
    @Override
    public void unbind(T target) {
        target.tvAll = null;
        target.rlRight = null;
        target.tvFilterClass = null;
        target.rlLeft = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.toolbar = null;
    }
}
