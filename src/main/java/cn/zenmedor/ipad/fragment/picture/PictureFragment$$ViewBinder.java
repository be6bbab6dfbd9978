/*
 * Connects PictureFragment's view fields to its inflated layout: bind looks up each resource id in
 * source, casts the view to the field's type and stores it, and sends taps on four views to the
 * fragment's two onClick methods. bind has to run on the inflated fragment layout before the
 * fragment touches any of these fields, which PictureFragment.initView does through
 * ButterKnife.bind; unbind clears the same fields when the view is torn down.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PictureFragment$$ViewBinder<T extends PictureFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is not in source, so
    // every id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    // tv_search goes to the no-argument onClick, while bt_go, iv_close and item_mulite_down share
    // onClick(View), which branches on the view id; the debouncing listener drops taps that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    // searchView is typed as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.layout_search, "field 'searchView'");
    target.searchView = view;
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    target.layoutWorkHelper = finder.castView(view, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    view = finder.findRequiredView(source, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    target.recyclerViewFiltrateTag = finder.castView(view, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    view = finder.findRequiredView(source, R.id.bt_go, "field 'btGo' and method 'onClick'");
    target.btGo = finder.castView(view, R.id.bt_go, "field 'btGo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    // iv_close and item_mulite_down have no field; only their listeners are set.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_mulite_down, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls only the field references set in bind; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.refreshLayout = null;
    target.recyclerViewTag = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.searchView = null;
    target.etNum = null;
    target.layoutWorkHelper = null;
    target.recyclerViewFiltrateTag = null;
    target.btGo = null;
    target.drawerLayout = null;
  }
}
