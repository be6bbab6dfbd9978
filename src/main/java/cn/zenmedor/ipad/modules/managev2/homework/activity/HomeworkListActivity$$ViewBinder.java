/*
 * Connects HomeworkListActivity's back button, tab layout, view pager and title fields to views in
 * its layout, and nulls them again on unbind. bind finds each required view by id, casts it to the
 * field's type and stores it on the target. The back button also gets a debouncing click listener
 * that forwards to onViewClicked. unbind clears all four fields but leaves the listener on the
 * back button.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class HomeworkListActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The ib_back view is looked up once and serves both the ibBack field and the click
        // listener, so its lookup message names both.
        view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = finder.castView((ImageView) view, R.id.ib_back, "field 'ibBack'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tabLayout = finder.castView((TabLayout) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
        target.viewPager = finder.castView((ViewPager) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.tvTitle = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void unbind(T target) {
        target.ibBack = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.tvTitle = null;
    }
}
