/*
 * Connects a SchoolContentListActivity to its layout. bind looks up the back button, title,
 * recycler view and refresh layout by id, and each is required, so a missing view fails at bind
 * time. The back button is stored in ibBack and also gets a debounced click listener that calls
 * onViewClicked with the clicked view. unbind clears all four fields.
 */
package cn.zenmedor.ipad.modules.school.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SchoolContentListActivity$$ViewBinder<T extends SchoolContentListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A single lookup serves both the ibBack field and the click listener, which is why the
        // description names both.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.ibBack = null;
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
