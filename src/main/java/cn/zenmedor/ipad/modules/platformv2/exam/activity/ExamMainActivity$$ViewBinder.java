/*
 * Wires ExamMainActivity's fields to views in its layout. bind looks up each required view by id,
 * casts it to the field's type and stores it. It also routes clicks on the back button and the
 * province label through a debouncing listener to onViewClicked. unbind clears the four view
 * fields so the activity no longer holds the views.
 */
package cn.zenmedor.ipad.modules.platformv2.exam.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class ExamMainActivity$$ViewBinder<T extends ExamMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent, so each id here must
    // exist in the source layout.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // A debouncing listener ignores clicks that arrive before the previous click has been handled,
    // so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tb_province, "field 'tbProvince' and method 'onViewClicked'");
    target.tbProvince = finder.castView(view, R.id.tb_province, "field 'tbProvince'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override
  public void unbind(T target) {
    // Listeners set in bind stay on the views. Only the field references are cleared.
    target.tabLayout = null;
    target.ibBack = null;
    target.tbProvince = null;
    target.viewPager = null;
  }
}
