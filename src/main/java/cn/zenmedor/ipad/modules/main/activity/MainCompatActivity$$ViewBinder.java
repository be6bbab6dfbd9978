/*
 * Connects MainCompatActivity's viewPager and tabLayout fields to their views. bind looks up each
 * view by id in the source and casts it to the field's type, failing with the quoted field name if
 * the view is missing. unbind clears both fields.
 */
package cn.zenmedor.ipad.modules.main.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.NoSlideViewPager;

public class MainCompatActivity$$ViewBinder<T extends MainCompatActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
