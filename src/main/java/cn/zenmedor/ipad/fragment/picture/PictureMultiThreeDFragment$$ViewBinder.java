/*
 * Binds the fragment's eight view fields by id from the inflated layout. It also gives three
 * clickable views debounced listeners that all forward to the fragment's onClick, which then
 * branches on the view id. bind must run after inflation and before any field is used. unbind
 * later clears the same eight fields, while the click listeners stay on their views.
 */
package cn.zenmedor.ipad.fragment.picture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class PictureMultiThreeDFragment$$ViewBinder<T extends cn.zenmedor.ipad.fragment.picture.PictureMultiThreeDFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so each of these ids must exist in the inflated view. castView then casts the found
    // view to the field's declared type.
    view = finder.findRequiredView(source, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    target.recyclerViewTag = finder.castView(view, R.id.recyclerView_tag, "field 'recyclerViewTag'");
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    target.layoutWorkHelper = finder.castView(view, R.id.layout_work_helper, "field 'layoutWorkHelper'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    target.recyclerViewFiltrateTag = finder.castView(view, R.id.recyclerView_filtrate_tag, "field 'recyclerViewFiltrateTag'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that follow an accepted one before the main thread
    // runs again, so a quick double tap reaches onClick once.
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
    view = finder.findRequiredView(source, R.id.item_mulite_down, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared here; the adapters and the rest of the fragment's state are
    // untouched.
    target.recyclerViewTag = null;
    target.etNum = null;
    target.layoutWorkHelper = null;
    target.drawerLayout = null;
    target.searchView = null;
    target.recyclerViewFiltrateTag = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
