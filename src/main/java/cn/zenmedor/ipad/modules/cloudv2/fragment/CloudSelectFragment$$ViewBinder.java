/*
 * Looks up each view the fragment needs in the inflated layout and stores it in the matching
 * fragment field. Clicks on the back, create-folder, upload and layout-switch buttons all go to
 * the fragment's single onViewClicked handler, which tells them apart by view id. bind must run
 * after the layout exists and before the fragment touches any of these fields. unbind clears the
 * same nine fields so the fragment stops holding the views.
 */
package cn.zenmedor.ipad.modules.cloudv2.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.zenmedor.ipad.R;

public class CloudSelectFragment$$ViewBinder<T extends CloudSelectFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing from the
    // layout. A renamed or removed id in fragment_cloud_select therefore fails at bind time, not
    // later as a null field.
    view = finder.findRequiredView(source, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
    target.recyclerViewPrefix = finder.castView(view, R.id.recycler_view_prefix, "field 'recyclerViewPrefix'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.obtain_error_view, "field 'obtainErrorView'");
    target.obtainErrorView = finder.castView(view, R.id.obtain_error_view, "field 'obtainErrorView'");
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The debouncing listener drops further clicks until the current one has finished on the main
    // thread, so a quick double tap runs onViewClicked only once. The fragment's own click timing
    // applies only to list items.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_create_folder, "field 'ibCreateFolder' and method 'onViewClicked'");
    target.ibCreateFolder = finder.castView(view, R.id.ib_create_folder, "field 'ibCreateFolder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_upload, "field 'ibUpload' and method 'onViewClicked'");
    target.ibUpload = finder.castView(view, R.id.ib_upload, "field 'ibUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_view, "field 'editView'");
    target.editView = finder.castView(view, R.id.edit_view, "field 'editView'");
    view = finder.findRequiredView(source, R.id.ib_change_layout, "field 'ibChangeLayout' and method 'onViewClicked'");
    target.ibChangeLayout = finder.castView(view, R.id.ib_change_layout, "field 'ibChangeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // These assignments mirror bind one for one; a field added to bind needs a matching null here.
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
