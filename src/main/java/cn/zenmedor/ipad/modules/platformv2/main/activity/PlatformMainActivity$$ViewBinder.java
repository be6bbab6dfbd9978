/*
 * Wires the activity's tab strip and pager fields and routes clicks on the back and search buttons
 * into the activity's single click handler, looking each view up by id in the given source. bind
 * must run after the layout is inflated, since every lookup is required. unbind clears only the
 * two view fields and leaves the listeners in place.
 */
package cn.zenmedor.ipad.modules.platformv2.main.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PlatformMainActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.main.activity.PlatformMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, quoting the description string; castView then
    // casts the found view to the field's declared type.
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ib_search, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabLayout = null;
    target.viewPager = null;
  }
}
