/*
 * Wires the browsing-history screen's views into its activity's fields. bind looks up each
 * required view by id in the source and casts it into the matching field. It routes clicks on the
 * right-hand button and on the back button to the target's onClickView. unbind nulls the four
 * fields so the activity no longer holds the views.
 */
package cn.zenmedor.ipad.modules.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrowsingHistoryActivity$$ViewBinder<T extends BrowsingHistoryActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // This one view serves as both the tvRightBtn field and a click source, so its listener is
        // attached to the view just cast.
        view = finder.findRequiredView(source, R.id.tvRightBtn, "field 'tvRightBtn' and method 'onClickView'");
        target.tvRightBtn = (TextView) finder.castView(view, R.id.tvRightBtn, "field 'tvRightBtn'");
        // doClick passes the clicked view to onClickView, which tells the two buttons apart by the
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        // ib_back is looked up only to attach a listener; no field keeps it, which is why unbind
        // does not clear it.
        view = finder.findRequiredView(source, R.id.ib_back, "method 'onClickView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvRightBtn = null;
        target.refreshLayout = null;
        target.recyclerView = null;
    }
}
