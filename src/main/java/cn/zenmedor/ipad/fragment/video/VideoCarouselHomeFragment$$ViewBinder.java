/*
 * Connects VideoCarouselHomeFragment's annotated fields to views in its inflated layout, and
 * releases them. bind finds each required view by id, casts it to the field's type and assigns it
 * to target; a missing id makes the lookup fail. The search button is not kept in a field and only
 * gets a debounced listener that calls target.onClick(). unbind nulls the four fields set in bind.
 */
package cn.zenmedor.ipad.fragment.video;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.FullyRecyclerView;

public class VideoCarouselHomeFragment$$ViewBinder<T extends VideoCarouselHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.<ViewPager>castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'");
    target.recyclerViewContent = finder.<FullyRecyclerView>castView(view, R.id.recycler_view_content, "field 'recyclerViewContent'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.<EditText>castView(view, R.id.et_search, "field 'etSearch'");
    // Only the listener needs this view, so the lookup description names just the method.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.viewPager = null;
    target.recyclerViewContent = null;
    target.searchView = null;
    target.etSearch = null;
  }
}
