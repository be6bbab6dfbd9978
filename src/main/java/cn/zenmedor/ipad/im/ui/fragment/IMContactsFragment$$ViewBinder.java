/*
 * Wires the contacts fragment to its layout by looking up the search row, the create-group row,
 * the tab layout, the app bar and the view pager by resource id and storing each on the target's
 * fields. Both rows get a debouncing click listener that forwards to target.onClick, which tells
 * them apart by view id. unbind clears all five fields.
 */
package cn.zenmedor.ipad.im.ui.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class IMContactsFragment$$ViewBinder<T extends IMContactsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_bt_search_single, "field 'llBtSearchSingle' and method 'onClick'");
    target.llBtSearchSingle = finder.castView(view, R.id.ll_bt_search_single, "field 'llBtSearchSingle'");
    // The debouncing listener suppresses clicks that follow one another too quickly, so a rapid
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bt_add_group, "field 'llBtAddGroup' and method 'onClick'");
    target.llBtAddGroup = finder.castView(view, R.id.ll_bt_add_group, "field 'llBtAddGroup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining three views are also looked up as required, so binding fails at once if the
    // layout lacks any of these ids.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
  }

  @Override public void unbind(T target) {
    target.llBtSearchSingle = null;
    target.llBtAddGroup = null;
    target.tabLayout = null;
    target.appbarLayout = null;
    target.viewPager = null;
  }
}
