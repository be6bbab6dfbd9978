/*
 * Binds the pager and bottom tab bar of a MyCollectAndDownFragment to their required layout views
 * and clears both fields on unbind; a missing id makes bind fail with the field description.
 */
package cn.zenmedor.ipad.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import cn.zenmedor.ipad.R;

public class MyCollectAndDownFragment$$ViewBinder<T extends MyCollectAndDownFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab_bottom, "field 'tabBottom'");
    target.tabBottom = finder.castView(view, R.id.tab_bottom, "field 'tabBottom'");
  }

  /**
   * Nulling both fields lets the destroyed view be released.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.tabBottom = null;
  }
}
