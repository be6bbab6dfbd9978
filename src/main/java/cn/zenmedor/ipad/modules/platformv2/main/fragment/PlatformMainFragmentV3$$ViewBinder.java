/*
 * Binds the fragment's tab strip, pager and AI image button, and routes clicks on that button and
 * on the search and filter buttons to one click handler. The AI view is looked up once and used
 * both as a field and as a click target, so its description names both. unbind clears all three
 * fields.
 */
package cn.zenmedor.ipad.modules.platformv2.main.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PlatformMainFragmentV3$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.main.fragment.PlatformMainFragmentV3> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
    // This lookup is required, so a layout without this id fails here even when the button would
    // later be hidden.
    view = (View) finder.findRequiredView(source, R.id.ivAi, "field 'ivAi' and method 'onViewClicked'");
    target.ivAi = finder.castView(view, R.id.ivAi, "field 'ivAi'");
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    view = (View) finder.findRequiredView(source, R.id.ib_filter, "method 'onViewClicked'");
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
    target.ivAi = null;
  }
}
