/*
 * ButterKnife view binder for the dynamic-message list screen. bind finds the back button, title,
 * settings button, title bar, list and refresh layout in the inflated layout and stores each one
 * on the activity. It also routes back-button clicks to the activity's onViewClicked. unbind nulls
 * all six fields, but the click listener stays on the back button.
 */
package cn.zenmedor.ipad.modules.im.activity;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.AppTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DynamicRelevantMessageListActivity$$ViewBinder<T extends DynamicRelevantMessageListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back button's view is looked up once and serves as both the stored field and the
        // click source, so its description names the field and the method together. A missing id
        // fails the bind.
        view = (View) finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = (ImageView) finder.castView(view, R.id.ib_back, "field 'ibBack'");
        // Debounced, so a quick double tap on back is dispatched once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvTitle = (AppTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ibSetting = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ib_setting, "field 'ibSetting'"), R.id.ib_setting, "field 'ibSetting'");
        target.layoutTitle = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'layoutTitle'"), R.id.layout_title, "field 'layoutTitle'");
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'"), R.id.refresh_layout, "field 'refreshLayout'");
    }

    @Override
    public void unbind(T target) {
        target.ibBack = null;
        target.tvTitle = null;
        target.ibSetting = null;
        target.layoutTitle = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
