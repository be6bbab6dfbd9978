/*
 * Looks up the five views the carousel screen needs in the given source and stores them in the
 * activity's fields. Clicks on the back, filter and search icons all go to the activity's single
 * onViewClicked handler, through debouncing listeners. bind must run before any of those fields
 * are used, and unbind clears the same five fields afterwards.
 */
package cn.zenmedor.ipad.activity.video;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.NoSlideViewpager;

public class VideoCarouselHomeActivity$$ViewBinder<T extends VideoCarouselHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so a layout change that drops an id breaks binding at once.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filtrate, "field 'ivFiltrate' and method 'onViewClicked'");
    target.ivFiltrate = finder.castView(view, R.id.iv_filtrate, "field 'ivFiltrate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears the field references only; the click listeners set in bind stay on the views.
    target.viewPager = null;
    target.tab = null;
    target.ivBack = null;
    target.ivFiltrate = null;
    target.ivSearch = null;
  }
}
