/*
 * Connects a WorkTeacherFragment to its inflated layout. bind looks up each required view by id
 * through the Finder, casts it into the matching field, and attaches debounced click listeners.
 * These forward taps on the search text, the close icon and the go button to the fragment's two
 * onClick methods. unbind nulls the same ten view fields, so the fragment no longer holds the
 * views once its layout is gone.
 */
package cn.zenmedor.ipad.fragment.work;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class WorkTeacherFragment$$ViewBinder<T extends WorkTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent, so every id bound
    // here must exist in the layout. castView then converts the found view to the field's declared
    // type.
    target.recyclerViewFiltrateTag = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'"), R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    target.etSearch = finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.etNum = finder.castView((View) finder.findRequiredView(source, R.id.et_num, "field 'etNum'"), R.id.et_num, "field 'etNum'");
    target.layoutWorkHelper = finder.castView((View) finder.findRequiredView(source, R.id.layout_work_helper, "field 'layoutWorkHelper'"), R.id.layout_work_helper, "field 'layoutWorkHelper'");
    target.listViewLeft = finder.castView((View) finder.findRequiredView(source, R.id.listview_left, "field 'listViewLeft'"), R.id.listview_left, "field 'listViewLeft'");
    target.recyclerViewTag = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewTag'"), R.id.recyclerView_tag, "field 'recyclerViewTag'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
    target.refreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout, "field 'refreshLayout'");
    // These two fields are declared as plain View, so the found view is assigned without the
    // castView step.
    target.mEmptyView = (View) finder.findRequiredView(source, R.id.layout_empty, "field 'mEmptyView'");
    target.searchView = (View) finder.findRequiredView(source, R.id.layout_search, "field 'searchView'");
    View view;
    // The search text calls the no-argument onClick. The close icon and the go button share
    // onClick(View), which tells them apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so rapid taps produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_go, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners attached in bind stay on the views
    // themselves.
    target.recyclerViewFiltrateTag = null;
    target.etSearch = null;
    target.etNum = null;
    target.layoutWorkHelper = null;
    target.listViewLeft = null;
    target.recyclerViewTag = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.mEmptyView = null;
    target.searchView = null;
  }
}
