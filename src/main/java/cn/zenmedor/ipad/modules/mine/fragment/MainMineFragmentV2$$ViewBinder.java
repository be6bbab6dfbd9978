/*
 * Binds the view with id recycler_view into the fragment's pullZoomRecyclerView field, and fails
 * if that view is missing or of the wrong type. Unbind clears the field so the fragment no longer
 * holds the view.
 */
package cn.zenmedor.ipad.modules.mine.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.pullzoom.PullZoomRecyclerView;

public class MainMineFragmentV2$$ViewBinder<T extends MainMineFragmentV2>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = finder.findRequiredView(source, R.id.recycler_view, "field 'pullZoomRecyclerView'");
        target.pullZoomRecyclerView = finder.castView(view, R.id.recycler_view, "field 'pullZoomRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.pullZoomRecyclerView = null;
    }
}
