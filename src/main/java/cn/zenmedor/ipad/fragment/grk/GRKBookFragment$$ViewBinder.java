/*
 * Copies three views from an inflated GRKBookFragment layout into the fragment's fields in bind,
 * and sets those same three fields back to null in unbind. Call bind before the fields are read,
 * and call unbind once the view is released.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class GRKBookFragment$$ViewBinder<T extends GRKBookFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name only labels the error raised when the id is absent from source or
        // the view has the wrong type.
        view = finder.findRequiredView(source, R.id.tv_type_all, "field 'tvTypeAll'");
        target.tvTypeAll = (TextView) finder.castView(view, R.id.tv_type_all, "field 'tvTypeAll'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind filled, in the same set.
        target.tvTypeAll = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
