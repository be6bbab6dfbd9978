/*
 * Connects HomeworkListStudentActivity's back button, tab layout and view pager fields to views in
 * its layout, and nulls them on unbind. bind finds each required view by id, casts it to the
 * field's type and stores it on the target. The back view also gets a debouncing click listener
 * that calls onViewClicked. unbind clears the three fields but leaves the listener on the view.
 */
package cn.zenmedor.ipad.modules.managev2.homework.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class HomeworkListStudentActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.managev2.homework.activity.HomeworkListStudentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The single lookup of ib_back feeds both the ibBack field and the click listener.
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
    }

    @Override
    public void unbind(T target) {
        target.ibBack = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}
