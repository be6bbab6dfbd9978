/*
 * Binds LiveHomeFragmentV2's six view fields: each id is looked up in the inflated layout with
 * findRequiredView, which fails with the quoted description when the id is absent, then cast to
 * the field's type. unbind nulls the same six fields, and the fragment calls it from onDestroyView
 * so the views are not held after they are gone.
 */
package cn.zenmedor.ipad.fragment.video;

import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class LiveHomeFragmentV2$$ViewBinder<T extends LiveHomeFragmentV2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.recycler_view_live, "field 'recyclerViewLive'");
    target.recyclerViewLive = finder.castView(view, R.id.recycler_view_live, "field 'recyclerViewLive'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.bt_search, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = finder.castView(view, R.id.bt_search, "field 'btSearch'");
    // Only the search button gets a click handler; it passes the clicked view on to onViewClicked,
    // which checks the id before starting a search, and the debouncing listener filters rapid
    // repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
    target.layoutSearch = finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerViewTag = null;
    target.recyclerViewLive = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.btSearch = null;
    target.layoutSearch = null;
  }
}
