/*
 * Connects RoomListActivity to its layout. bind looks up recycler_view and refresh_layout in the
 * source, casts them and stores them in the target's fields, then wires the ib_back button through
 * a debouncing click listener to onViewClicked. unbind clears the two fields, so the activity's
 * recyclerView and refreshLayout are null afterwards.
 */
package cn.zenmedor.ipad.modules.rtc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class RoomListActivity$$ViewBinder<T extends RoomListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
        // The back button is only looked up to attach its listener, and no field keeps it.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
