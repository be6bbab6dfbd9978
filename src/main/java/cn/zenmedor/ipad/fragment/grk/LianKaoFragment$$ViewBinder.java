/*
 * Wires a LianKaoFragment's views. bind looks up view_pager and tab_layout by id in the source and
 * casts them into viewPager and tabLayout, and ButterKnife's finder raises an error when either id
 * is absent. unbind nulls both fields.
 */
package cn.zenmedor.ipad.fragment.grk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class LianKaoFragment$$ViewBinder<T extends LianKaoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabLayout = null;
  }
}
