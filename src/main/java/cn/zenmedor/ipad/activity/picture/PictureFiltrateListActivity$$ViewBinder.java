/*
 * Wires the picture filter list screen's layout into the activity. bind looks up the recycler
 * view, swipe-refresh layout and title text by id and casts each into the matching field. It also
 * routes clicks on the back icon to onViewClicked. findRequiredView fails when an id is missing,
 * so the layout must contain all four views. unbind clears the three fields but leaves the back
 * icon's listener in place.
 */
package cn.zenmedor.ipad.activity.picture;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PictureFiltrateListActivity$$ViewBinder<T extends PictureFiltrateListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // A debounced listener, so a quick double tap on the back icon does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvTitle = null;
    }
}
