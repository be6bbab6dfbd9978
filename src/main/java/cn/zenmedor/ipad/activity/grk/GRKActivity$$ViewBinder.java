/*
 * Connects the views of a GRKActivity layout to its fields and click handlers, and clears those
 * fields again. bind looks up each required view in source by id, casts it to the field's type and
 * stores it on target. It routes clicks on ll_black to the no-argument onClick, and clicks on
 * tv_type_two and tv_type_three to onClick(View). unbind nulls the same eight fields that bind
 * sets.
 */
package cn.zenmedor.ipad.activity.grk;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class GRKActivity$$ViewBinder<T extends GRKActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field and method in that error; this view serves as both a field and a click target.
    view = finder.findRequiredView(source, R.id.ll_black, "field 'llBlack' and method 'onClick'");
    target.llBlack = finder.castView(view, R.id.ll_black, "field 'llBlack'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap on the back area does not trigger onBackPressed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.tv_type_two, "field 'tvTypeTwo' and method 'onClick'");
    target.tvTypeTwo = finder.castView(view, R.id.tv_type_two, "field 'tvTypeTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onClick(View) can tell the two filter buttons
        // apart by id.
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
    target.llGrkTitle = finder.castView(finder.findRequiredView(source, R.id.ll_grk_title, "field 'llGrkTitle'"), R.id.ll_grk_title, "field 'llGrkTitle'");
  }

  /**
   * Drops each view reference set in bind, so the activity no longer holds views after unbinding.
   */
  @Override public void unbind(T target) {
    target.llBlack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.tvTypeTwo = null;
    target.tvTypeThree = null;
    target.llGrkTitle = null;
  }
}
