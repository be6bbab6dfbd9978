/*
 * Connects the fragment's nine layout views to its fields by resource id, and sends clicks on four
 * image buttons (back, create folder, upload, change layout) to the fragment's onViewClicked. bind
 * does the lookups and wires the listeners. unbind sets the same nine fields back to null.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudCutFragment$$ViewBinder<T extends CloudCutFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description if the id is absent from the inflated
   * layout. castView then casts the found view to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
    target.recyclerViewPrefix = finder.castView(view, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.obtain_error_view, "field 'obtainErrorView'");
    target.obtainErrorView = finder.castView(view, R.id.obtain_error_view, "field 'obtainErrorView'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks. The four buttons share
    // one target method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_create_folder, "field 'ibCreateFolder' and method 'onViewClicked'");
    target.ibCreateFolder = finder.castView(view, R.id.ib_create_folder, "field 'ibCreateFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_upload, "field 'ibUpload' and method 'onViewClicked'");
    target.ibUpload = finder.castView(view, R.id.ib_upload, "field 'ibUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_view, "field 'editView'");
    target.editView = finder.castView(view, R.id.edit_view, "field 'editView'");
    view = finder.findRequiredView(source, R.id.ib_change_layout, "field 'ibChangeLayout' and method 'onViewClicked'");
    target.ibChangeLayout = finder.castView(view, R.id.ib_change_layout, "field 'ibChangeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  /**
   * Clears only the fields, so the fragment stops holding views that are being destroyed. The
   * click listeners stay attached to those views.
   */
  @Override
  public void unbind(T target) {
    target.recyclerViewPrefix = null;
    target.recyclerView = null;
    target.obtainErrorView = null;
    target.ibBack = null;
    target.ibCreateFolder = null;
    target.ibUpload = null;
    target.editView = null;
    target.ibChangeLayout = null;
    target.refreshLayout = null;
  }
}
