/*
 * ButterKnife binder that sets GRKWorkFragment's three bound view fields from the inflated layout
 * and sets them back to null on unbind.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class GRKWorkFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.grk.GRKWorkFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is missing from the layout, so fragment_grk_work must
        // contain all three ids.
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_type_all, "field 'tvTypeAll'");
        target.tvTypeAll = (TextView) finder.castView(view, R.id.tv_type_all, "field 'tvTypeAll'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references keeps the fragment from holding views after they are unbound.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvTypeAll = null;
    }
}
