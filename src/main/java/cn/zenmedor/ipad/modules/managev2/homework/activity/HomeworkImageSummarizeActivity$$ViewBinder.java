/*
 * Connects HomeworkImageSummarizeActivity's bound fields and back-button handler to views in its
 * layout, and clears those fields on unbind. bind looks up each required view by id, casts it to
 * the field's type and stores it on the target. The back button gets a debouncing listener that
 * forwards to onViewClicked. unbind nulls the three view fields but leaves the click listener on
 * the back button.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeworkImageSummarizeActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkImageSummarizeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.tvTitle = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.recyclerView = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = finder.castView((SmartRefreshLayout) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
        // The back button is not kept in a field, so only its click listener is attached, and the
        // lookup message names the method instead.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
