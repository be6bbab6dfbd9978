/*
 * Binds the fragment's pullZoomRecyclerView field to the view with id recycler_view when bind
 * runs, and fails if that view is missing or cannot be cast. unbind clears the field so the
 * fragment no longer holds the view.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.pullzoom.PullZoomRecyclerView;

public class MainMineFragment$$ViewBinder<T extends MainMineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'pullZoomRecyclerView'");
        target.pullZoomRecyclerView = (PullZoomRecyclerView) finder.castView(view, R.id.recycler_view, "field 'pullZoomRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.pullZoomRecyclerView = null;
    }
}
