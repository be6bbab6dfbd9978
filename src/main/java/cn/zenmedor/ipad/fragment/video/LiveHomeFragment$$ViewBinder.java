/*
 * Binds LiveHomeFragment's view fields: bind looks up each id in the inflated layout, casts the
 * view to the field's type and assigns it, and unbind sets the same fields back to null.
 * findRequiredView fails with the quoted description when an id is absent, so every one of these
 * ids must exist in the layout. The search button is the only view here that also gets a click
 * handler.
 */
package cn.zenmedor.ipad.fragment.video;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.FullyRecyclerView;

public class LiveHomeFragment$$ViewBinder<T extends LiveHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // The debouncing listener filters rapid repeat taps and forwards the rest to the fragment's
    // onClick, which toggles the search panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'");
    target.recyclerViewContent = finder.castView(view, R.id.recycler_view_content, "field 'recyclerViewContent'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    // No cast is needed because the field is a plain View.
    target.searchView = view;
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.viewPager = null;
    target.recyclerViewTag = null;
    target.recyclerViewContent = null;
    target.searchView = null;
  }
}
