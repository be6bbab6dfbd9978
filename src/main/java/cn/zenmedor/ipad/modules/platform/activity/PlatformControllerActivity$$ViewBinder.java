/*
 * Binds PlatformControllerActivity's viewPager and tabLayout fields to views in its layout by
 * resource id. Unbinding clears both fields, so the activity no longer holds the views.
 */
package cn.zenmedor.ipad.modules.platform.activity;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.widget.NoSlideViewPager;

public class PlatformControllerActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platform.activity.PlatformControllerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder,
      final T target,
      Object source) {
    // findRequiredView throws when the id is absent, so the layout must contain both views;
    // castView converts each view to its field's declared type.
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
