/*
 * Wires GrkDrawerActivity's views to its fields and its click handler. bind looks up each of ten
 * ids in source through the finder, casts the found view to the field's type and stores it on
 * target. The back button, the drawer switch and the two type selectors also get a debouncing
 * listener that forwards to target.onClick, where the view id picks the action. unbind sets all
 * ten fields back to null so the activity holds no view references after unbinding.
 */
package cn.zenmedor.ipad.activity.grk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class GrkDrawerActivity$$ViewBinder<T extends GrkDrawerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so later
    // reassignments of view do not change where clicks go.
    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error, so a layout without this id fails at bind time rather
    // than on first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the one
    // it accepted, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_drawer_switch, "field 'ivDrawerSwitch' and method 'onClick'");
    target.ivDrawerSwitch = finder.castView(view, R.id.iv_drawer_switch, "field 'ivDrawerSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo' and method 'onClick'");
    target.tvTypeTwo = finder.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_three, "field 'tvTypeThree' and method 'onClick'");
    target.tvTypeThree = finder.castView(view, R.id.tv_type_three, "field 'tvTypeThree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivDrawerSwitch = null;
    target.tvTitle = null;
    target.tabLayout = null;
    target.tvTypeTwo = null;
    target.tvTypeThree = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.drawerLayout = null;
    target.llType = null;
  }
}
