/*
 * Connects OrgLiveFragment's annotated fields to views in its inflated layout, and detaches them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it on
 * target. findRequiredView fails when an id is absent from the layout, so every listed view must
 * exist. The search button also gets a debounced click listener that calls target.onClick().
 * unbind clears the same six fields, so the fragment stops holding the views.
 */
package cn.zenmedor.ipad.fragment.video;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;
import cn.zenmedor.ipad.ui.FullyRecyclerView;

public class OrgLiveFragment$$ViewBinder<T extends OrgLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.<EditText>castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.<TextView>castView(view, R.id.tv_search, "field 'tvSearch'");
    // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps call
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.<RecyclerView>castView(view, R.id.recycler_view_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.recycler_view_content, "field 'recyclerViewContent'");
    target.recyclerViewContent = finder.<FullyRecyclerView>castView(view, R.id.recycler_view_content, "field 'recyclerViewContent'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    // search_view is stored as a plain View, so no cast is needed.
    target.searchView = view;
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.<SwipeRefreshLayout>castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.tvSearch = null;
    target.recyclerViewTag = null;
    target.recyclerViewContent = null;
    target.searchView = null;
    target.refreshLayout = null;
  }
}
