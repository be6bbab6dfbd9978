/*
 * Copies the search screen's views into a LiveSearchListActivity and clears them again. bind looks
 * up six required views by id in source, casts each one and stores it in the matching field of
 * target. The back image also gets a click listener that calls target.onClick. unbind sets all six
 * fields back to null.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class LiveSearchListActivity$$ViewBinder<T extends LiveSearchListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back image is held in a local so that one lookup serves both the field and the click
        // listener.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = (ImageView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        // The debouncing listener stops one quick double tap from running onClick, and so finish,
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // Each cast is checked against the field's type, so a layout whose view under this id has
        // another class fails here.
        target.etSearch = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
        target.tvSearch = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'"), R.id.tv_search, "field 'tvSearch'");
        target.llSearch = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
        target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = (SwipeRefreshLayout) finder.castView(finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are cleared; listeners stay attached to the views.
        target.ivBack = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
