/*
 * Connects a HomeworkListFragment's view fields to views in its inflated layout, and later
 * disconnects them. bind looks up each required view by id and casts it into the matching field.
 * It also routes taps on both date labels to the fragment's single onViewClicked handler through
 * debouncing listeners. unbind nulls the same four fields, so the fragment keeps no references to
 * views once its view is released.
 */
package cn.zenmedor.ipad.modules.managev2.homework.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkListFragment$$ViewBinder<T extends HomeworkListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the click method, so a missing view with this
        // id is reported against both of its uses.
        view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onViewClicked'");
        target.tvStartDate = finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
        // DebouncingOnClickListener drops taps that arrive in quick succession before passing the
        // click on, so a double tap asks the fragment to open the date picker only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The list and the refresh layout only get fields here; the fragment attaches their
        // listeners itself in initView.
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView(finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
