/*
 * Connects a SearchResourceActivity to its views through ButterKnife. bind looks up the title
 * text, tab strip and pager by resource id and stores each in the matching field. It also puts a
 * click listener on the back button that calls the activity's onViewClicked. unbind clears the
 * three view fields but does not remove the back button's listener.
 */
package cn.zenmedor.ipad.modules.platformv2.search.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class SearchResourceActivity$$ViewBinder<T extends cn.zenmedor.ipad.modules.platformv2.search.activity.SearchResourceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting the given description, when the id is not in the layout, so
    // each of these four ids must exist or binding stops at the first one missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ib_back, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap on
    // back reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
